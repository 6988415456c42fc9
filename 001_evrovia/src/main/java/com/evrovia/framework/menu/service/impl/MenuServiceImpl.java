/*
 * Spring service bean that implements MenuService and adds no behavior of its own.
 */
package com.evrovia.framework.menu.service.impl;

import com.evrovia.framework.menu.service.MenuService;

import org.springframework.stereotype.Service;

@Service
public class MenuServiceImpl implements MenuService {
}
