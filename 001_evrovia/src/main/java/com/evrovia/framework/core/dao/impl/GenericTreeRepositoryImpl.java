package com.evrovia.framework.core.dao.impl;

import com.evrovia.framework.core.bo.GenericTreeEntity;
import com.evrovia.framework.core.dao.GenericTreeRepository;

/**
 * 树形实体的DAO基类
 */
public abstract class GenericTreeRepositoryImpl<T extends GenericTreeEntity<T>> extends GenericRepositoryImpl<T>
		implements GenericTreeRepository<T> {
}
