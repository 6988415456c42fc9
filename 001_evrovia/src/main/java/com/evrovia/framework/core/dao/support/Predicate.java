/*
 * Describes one query condition on an entity property and adds it to a Hibernate Criteria. Each
 * constructor accepts only its own group of operators: no operand, one operand, or two for
 * BETWEEN. Any other operator makes it throw DAOException, so a built object always holds an
 * operator that toCriterion can translate. When an alias is given, the property name must contain
 * a dot after its first character. toCriterion then joins the path before the last dot under that
 * alias and rewrites the name to alias plus local name before adding the restriction. create
 * builds one condition per map entry, with no alias.
 */
package com.evrovia.framework.core.dao.support;

import com.evrovia.framework.core.exception.DAOException;
import com.evrovia.framework.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.CriteriaImpl;

@SuppressWarnings("unchecked")
public class Predicate implements Serializable {
	private static final long serialVersionUID = 4408566770766162800L;
	
	/** propertyName属性名，指定别名时必须包含点，否则抛出异常。 */
	private String propertyName;
	/** operator操作符，基本操作符。 */
	private Operator operator;
	/** targetObject目标属性的不定类型，不定类型。 */
	private Object targetObject;
	/** secondObject第二操作数属性，只用于between类型操作符。 */
	private Object secondObject;
	/** 别名，如果propertyName中有对象路径需要指明此参数 */
	private String alias;
	/** Operator操作符枚举类 */
	public enum Operator {
		/** 精确匹配 =value */
		EQ, 
		/**
		 * Equal, except that a null target becomes an is-null test (Hibernate eqOrIsNull).
		 */
		EQN,
		/** 不等于匹配 <>value */
		NE,
		/**
		 * Not equal, except that a null target becomes an is-not-null test (Hibernate
		 * neOrIsNotNull).
		 */
		NEN,
		/** 模糊匹配 like %value% */
		LIKE, 
		/** 模糊匹配 like value% */
		START,
		/** 模糊匹配 like %value */
		END,
		/** 大于 > */
		GT,
		/** 小于 < */
		LT,
		/** 大于等于 >= */
		GTE,
		/** 小于等于 <= */
		LTE,
		/** 介于 value1 <= 属性 <= value2*/
		BETWEEN,
		/** 要求是集合类型(Collection) */
		IN,
		/** 为空(null) */
		NULL,
		/** 为空(EMPTY) */
		EMPTY,
		/** 不为空(not null) */
		NOTNULL,
		/** 不为空(not EMPTY) */
		NOTEMPTY;
	}
	
	/**
	 * 不带目标值的比较。
	 * @param propertyName 属性名
	 * @param operator 操作符
	 * @param alias 别名
	 */
	public Predicate(String propertyName, final Operator operator, String alias) {
		// Only the operators that compare against no value are accepted here. The alias check
		// needs a dot past position zero: "dept.name" with alias "d" passes, while "name" (index
		// -1) or ".name" (index 0) throws.
		if (operator == Operator.NULL || operator == Operator.EMPTY || operator == Operator.NOTNULL || operator == Operator.NOTEMPTY) {
			this.propertyName = propertyName;
			this.operator = operator;
			if(StringUtils.isNotBlank(alias)){
				Integer index = StringUtils.indexOf(propertyName, ".");
				if(index <= 0){
					throw new DAOException("当前构造器参数错误：属性名["+propertyName+"]、别名["+alias+"]");
				}
				this.alias = alias;
			}
		} else {
			throw new DAOException("当前构造器不支持此类型操作："+operator);
		}
	}
	
	/**
	 * 带目标值的比较。
	 * @param propertyName 属性名
	 * @param operator 操作符
	 * @param targetObject 目标值
	 * @param alias 别名
	 */
	public Predicate(String propertyName, Operator operator, Object targetObject, String alias) {
		// IN is accepted only with a Collection target, so a null or array target throws here.
		// BETWEEN and the no-operand operators belong to the other constructors.
		if (operator == Operator.EQ || operator == Operator.EQN|| operator == Operator.NE || operator == Operator.NEN || 
				operator == Operator.LIKE ||	operator == Operator.START || operator == Operator.END ||
				operator == Operator.LT || operator == Operator.GT || operator == Operator.LTE || operator == Operator.GTE ||
				(operator == Operator.IN && Collection.class.isInstance(targetObject))) {
			
			this.propertyName = propertyName;
			this.operator = operator;
			this.targetObject = targetObject;
			if(StringUtils.isNotBlank(alias)){
				Integer index = StringUtils.indexOf(propertyName, ".");
				if(index <= 0){
					throw new DAOException("当前构造器参数错误：属性名["+propertyName+"]、别名["+alias+"]");
				}
				this.alias = alias;
			}
		} else {
			throw new DAOException("当前构造器不支持此类型操作："+operator);
		}
	}
	
	/**
	 * 每个属性名与其值一个条件，使用同一操作符。
	 * @param filter 属性名到目标值
	 * @param operator 操作符
	 */
	public static List<Predicate> create(Map<String, Object> filter, Operator operator) {
		// Each entry uses the one-operand constructor with no alias, so an operator it rejects
		// throws on the first entry. An empty map gives an empty list, and a null map throws
		// NullPointerException.
		List<Predicate> predicates = new ArrayList<Predicate>();
		for (Map.Entry<String, Object> entry : filter.entrySet()) {
			predicates.add(new Predicate(entry.getKey(), operator, entry.getValue(), null));
		}
		return predicates;
	}

	/**
	 * 带两个目标值的比较。
	 * @param propertyName 属性名
	 * @param operator 操作符
	 * @param targetObject 目标值 
	 * @param secondObject 第二目标值
	 * @param alias 别名
	 */
	public Predicate(String propertyName, Operator operator, Object targetObject, Object secondObject, String alias) {
		// Only BETWEEN is allowed here; the two bounds are stored as given, with no null or order
		// check.
		if (operator == Operator.BETWEEN) {
			
			this.propertyName = propertyName;
			this.operator = operator;
			this.targetObject = targetObject;
			this.secondObject = secondObject;
			if(StringUtils.isNotBlank(alias)){
				Integer index = StringUtils.indexOf(propertyName, ".");
				if(index <= 0){
					throw new DAOException("当前构造器参数错误：属性名["+propertyName+"]、别名["+alias+"]");
				}
				this.alias = alias;
			}
		} else {
			throw new DAOException("当前构造器不支持此类型操作："+operator);
		}
	}
	
	/**
	 * 生成Hibernate的Criterion对象并添加到criteria中。
	 * @param criteria
	 */
	public void toCriterion(Criteria criteria) {
		String propertyPath = null;
		String propertyName = this.propertyName;
		if(StringUtils.isNotBlank(alias)){
			// Splits at the last dot, e.g. "dept.manager.name" with alias "m" gives path
			// "dept.manager" and name "m.name". Only the local name is rewritten, so the predicate
			// can be applied to another criteria again.
			Integer index = StringUtils.lastIndexOf(propertyName, ".");
			propertyPath = StringUtils.substring(propertyName, 0, index);
			propertyName = alias + "." + StringUtils.substring(propertyName, index+1, propertyName.length());
		}
		
		Criterion criterion = null;
		switch (operator) {
		case EQ:
			criterion = Restrictions.eq(propertyName, targetObject);
			break;
		case EQN:
			criterion = Restrictions.eqOrIsNull(propertyName, targetObject);
			break;
		case NE:
			criterion = Restrictions.ne(propertyName, targetObject);
			break;
		case NEN:
			criterion = Restrictions.neOrIsNotNull(propertyName, targetObject);
			break;
		case LIKE:
			// LIKE, START and END cast the target to String, so a non-String target passes
			// construction and fails here with ClassCastException.
			criterion = Restrictions.like(propertyName, (String) targetObject, MatchMode.ANYWHERE);
			break;
		case START:
			criterion = Restrictions.like(propertyName, (String) targetObject, MatchMode.START);
			break;
		case END:
			criterion = Restrictions.like(propertyName, (String) targetObject, MatchMode.END);
			break;
		case LT:
			criterion = Restrictions.lt(propertyName, targetObject);
			break;
		case GT:
			criterion = Restrictions.gt(propertyName, targetObject);
			break;
		case LTE:
			criterion = Restrictions.le(propertyName, targetObject);
			break;
		case GTE:
			criterion = Restrictions.ge(propertyName, targetObject);
			break;
		case BETWEEN:
			// Hibernate between is inclusive at both ends: bounds 1 and 5 match 1 through 5.
			criterion =  Restrictions.between(propertyName, targetObject, secondObject);
			break;
		case IN:
			criterion = Restrictions.in(propertyName, (Collection<Object>) targetObject);
			break;
		case NULL:
			criterion = Restrictions.isNull(propertyName);
			break;
		case EMPTY:
			criterion = Restrictions.isEmpty(propertyName);
			break;
		case NOTNULL:
			criterion = Restrictions.isNotNull(propertyName);
			break;
		case NOTEMPTY:
			criterion = Restrictions.isNotEmpty(propertyName);
			break;
		// Every constant has a case above, and the constructors reject a null operator, so a
		// constructed Predicate does not reach this branch. A null criterion is simply not added.
		default:
			criterion = null;
			break;
		}
		
		// The alias join is registered before the restriction is added, and the cast requires the
		// criteria to be a CriteriaImpl. With a blank alias the property name is used unchanged
		// and no join is added.
		if(StringUtils.isNotBlank(propertyPath) && StringUtils.isNotBlank(alias)){
			CriteriaImpl criteriaImpl = (CriteriaImpl) criteria;
			CriteriaUtil.addAlias(criteriaImpl, propertyPath, alias);
		}
		if(criterion!=null){
			criteria.add(criterion);
		}
	}
	
	/**
	 * 获取属性名
	 */
	public String getPropertyName() {
		return this.propertyName;
	}

}
