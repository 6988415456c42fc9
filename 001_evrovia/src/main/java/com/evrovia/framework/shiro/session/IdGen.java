/*
 * Makes Shiro session ids from a random UUID with its four hyphens removed, which leaves 32 hex
 * characters.
 */
package com.evrovia.framework.shiro.session;

import java.io.Serializable;
import java.util.UUID;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.SessionIdGenerator;
import org.springframework.stereotype.Component;

/**
 * 会话编号生成器：32位十六进制字符串
 */
@Component
public class IdGen implements SessionIdGenerator {

	@Override
	public Serializable generateId(Session session) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
