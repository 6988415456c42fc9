package com.evrovia.framework.core.dao;

import com.evrovia.framework.core.bo.GenericTreeEntity;

/**
 * 通用树节点结构持久层，继承父接口{@link GenericRepository}，所以其默认提供基本的CRUD等操作，<b>注意这个{@link GenericTreeEntity}
 * 在父接口中是作为一个普通的GenericEntity来看待</b>。
 * 
 * @see GenericTreeEntity
 */
public interface GenericTreeRepository<T extends GenericTreeEntity<T>> extends GenericRepository<T> {
}
