package com.evrovia.framework.core.model.vo;

import java.io.Serializable;

/**
 * 视图对象基类，所有vo需要继承该接口
 * 
 */
public interface ValueObject extends Serializable{

}
