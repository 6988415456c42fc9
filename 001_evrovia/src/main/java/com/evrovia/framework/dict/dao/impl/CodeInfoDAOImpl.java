/*
 * Hibernate repository for CodeInfo dictionary entries, built on a generic tree repository. It
 * offers HQL and Criteria lookups by name, code, code type, parent code and parent id. Every query
 * except the single-argument name search keeps only entries whose removed flag is false. Most of
 * them left-join-fetch codeType and parent so both arrive loaded with each result. The
 * four-argument findCodeInfoByCodeType holds the shared filtering and ordering logic, and the
 * two-argument overload only supplies default ordering to it.
 */
package com.evrovia.framework.dict.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericTreeRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.dao.CodeInfoDAO;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class CodeInfoDAOImpl extends GenericTreeRepositoryImpl<CodeInfo> implements
        CodeInfoDAO {

    /**
     * Supplies the entity type to the generic base class.
     */
    @Override
    public Class<CodeInfo> getEntityClass() {
        return CodeInfo.class;
    }

    @Override
    public List<CodeInfo> findCodeInfoByName(String name) {

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CodeInfo.class);
        // MatchMode.ANYWHERE wraps the value in wildcards on both sides, so "ab" matches "xaby".
        // There is no removed filter here, so removed entries are returned too.
        detachedCriteria.add(Restrictions.like("name", name, MatchMode.ANYWHERE));

        return findByCriteria(detachedCriteria);
    }

    @Override
    public List<CodeInfo> getChildsByParentCode(String parentCode) {
        // Filtering on info.parent.code leaves out entries with no parent. The parent itself must
        // not be removed, and children come back in ascending dispOrder.
        final String queryString = "from CodeInfo info left join fetch info.codeType left join fetch info.parent "
                + "where  info.parent.code=:parentCode and info.parent.removed=false and info.removed= false"
                + " ORDER BY info.dispOrder ASC";
        Query query = currentSession().createQuery(queryString);
        query.setString("parentCode", parentCode);
        return query.list();
    }

    @Override
    public CodeInfo getCodeInfoByCode(String codeInfoCode, String codeTypeCode) {
        final String queryString = "from CodeInfo info left join fetch info.codeType left join fetch info.parent "
                + "where info.code=:codeInfoCode and info.codeType.code=:codeTypeCode and info.removed=false";
        Query query = currentSession().createQuery(queryString);
        query.setString("codeInfoCode", codeInfoCode);
        query.setString("codeTypeCode", codeTypeCode);
        // The code is matched within one code type. uniqueResult returns null when nothing matches
        // and throws when more than one non-removed row does.
        return (CodeInfo) query.uniqueResult();
    }

    @Override
    public List<CodeInfo> findCodeInfoByCodeType(final String codeTypeCode,
            final String parentCodeInfoCode) {
        // Null order field and type become dispOrder ascending in the four-argument version.
        return findCodeInfoByCodeType(codeTypeCode, parentCodeInfoCode, null, null);
    }

    /**
     * The parent is ignored here, so non-removed entries from every level of the type are
     * returned. orderField is spliced into the HQL as a property path, so it must name a CodeInfo
     * property.
     */
    @Override
    public List<CodeInfo> findCodeInfoByCodeType(final String codeTypeCode, final String orderField,
            final String orderType) {
        StringBuffer queryString = new StringBuffer("from CodeInfo info ");
        queryString.append("left join fetch info.codeType left join fetch info.parent ");
        queryString.append("where info.codeType.code = :codeTypeCode and info.removed=false ");
        String localOrderField = orderField;
        if (localOrderField == null) {
            localOrderField = "dispOrder";
        }
        // Only a case-insensitive "desc" sorts descending, and null or any other value sorts
        // ascending. For example, ("GENDER", "name", "DESC") ends the query with "order by
        // info.name desc".
        if (orderType != null && "desc".equalsIgnoreCase(orderType)) {
            queryString.append("order by info." + localOrderField + " desc");
        } else {
            queryString.append("order by info." + localOrderField + " asc");
        }
        Query query = currentSession().createQuery(queryString.toString());
        query.setString("codeTypeCode", codeTypeCode);
        return query.list();
    }

    @Override
    public List<CodeInfo> findCodeInfoByCodeType(final String codeTypeCode,
            final String parentCodeInfoCode, final String orderField, final String orderType) {
        StringBuffer queryString = new StringBuffer(
                "from CodeInfo info left join fetch info.codeType left join fetch info.parent ");
        queryString.append("where info.codeType.code = :codeTypeCode ");
        // A blank or null parent code selects the top-level entries of the type. Otherwise only
        // children of that parent code are selected.
        if (StringUtils.isNotBlank(parentCodeInfoCode)) {
            queryString.append("and info.parent.code = :parentCodeInfoCode ");
        } else {
            queryString.append("and info.parent is null ");
        }
        queryString.append("and info.removed=false ");
        String localOrderField = orderField;
        if (localOrderField == null) {
            localOrderField = "dispOrder";
        }
        if (orderType != null && "desc".equalsIgnoreCase(orderType)) {
            queryString.append("order by info." + localOrderField + " desc");
        } else {
            queryString.append("order by info." + localOrderField + " asc");
        }

        Query query = currentSession().createQuery(queryString.toString());
        query.setString("codeTypeCode", codeTypeCode);
        // The parameter is bound under the same condition that appended its clause, since binding
        // a name absent from the query fails. Both isNotBlank checks must stay in step.
        if (StringUtils.isNotBlank(parentCodeInfoCode)) {
            query.setString("parentCodeInfoCode", parentCodeInfoCode);
        }

        return query.list();
    }

    @Override
    public List<CodeInfo> findCodeInfoByParentId(String parentid) {
        // Unlike the other queries, this one does not fetch-join codeType or parent.
        if (StringUtils.isNotBlank(parentid)) {
            StringBuffer queryString = new StringBuffer("from CodeInfo info ");
            queryString.append("where info.parent.id= :parentid and info.removed=false");
            Query query = currentSession().createQuery(queryString.toString());
            query.setString("parentid", parentid);
            return query.list();
        }
        // A blank or null parentid returns null rather than an empty list, so callers must check
        // for it.
        return null;
    }

    @Override
    public List<CodeInfo> findCodeInfoByName(String codeTypeCode, String name) {
        String hql = "from CodeInfo info "
                + "left join fetch info.codeType "
                + "left join fetch info.parent "
                + "where info.codeType.code=:codeType and info.removed=false and info.name like :name";
        List<QueryParameter> params = new ArrayList<QueryParameter>();
        params.add(new QueryParameter("codeType", codeTypeCode));
        // The name is wrapped in % for a substring match, so "Bei" becomes "%Bei%". Any % or _
        // inside the name also acts as a wildcard.
        params.add(new QueryParameter("name", "%" + name + "%"));
        return findByHQL(hql, params);
    }
}
