/*
 * Concrete group entity stored in CS_GROUP. It adds a dynamic flag, an access class name and a
 * parameter string of semicolon-separated name,value pairs, and it parses that string into a list
 * of names or a name-to-value map.
 */
package com.evrovia.framework.security.bo;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

@Entity
@Table(name="CS_GROUP")
public class SecurityGroup extends BaseSecurityGroup{

	@Transient
	private static final long serialVersionUID = -1149040443377626805L;
	
	@Transient
	public static final int DYNA_YES=1;
	@Transient
	public static final int DYNA_NO=0;
	
	@Column(name="DYNA", length=1)
	private int dyna;
	@Column(name="DYNAACCESSCLASS")
	private String dynaAccessClass;
	@Column(name="DYANPARAMS")
	private String dynaParams;
	public String getDynaAccessClass() {
		return dynaAccessClass;
	}
	public void setDynaAccessClass(String AccessClass) {
		this.dynaAccessClass = AccessClass;
	}
	public String getDynaParams() {
		return dynaParams;
	}
	public void setDynaParams(String Params) {
		this.dynaParams = Params;
	}
	public int getDyna() {
		return dyna;
	}
	public void setDyna(int isDyna) {
		this.dyna = isDyna;
	}
	/**
	 * True when dyna is 1 or 2. Any other value, including DYNA_NO, gives false.
	 */
	@Transient
	public boolean isEntityDyna() {
		return (this.dyna == DYNA_YES||this.dyna==2)?true:false;
	}
	
	/**
	 * Keeps the text before the first comma of each entry, and keeps a whole entry that has no
	 * comma. For example, "dept,10;;level" gives [dept, level], because StringUtils.split drops
	 * empty entries. A null parameter string gives an empty array.
	 */
	@Transient
	public String[] getDynaParamNames() {
		String[] params = StringUtils.split(dynaParams, ";");
		if(params == null){
			return new String[0];
		}
		for(int i=0;i<params.length;i++){
			params[i] = StringUtils.split(params[i], ",")[0];
		}
		return params;
	}

	/**
	 * Unlike getDynaParamNames, this skips entries with no comma or a comma at index 0. For
	 * example, "a,1,2;b;c," gives {a=1, c=""}: split with -1 keeps the trailing empty value. A
	 * later duplicate key overwrites an earlier one.
	 */
	@Transient
	public Map<String, Object> getParamsMap(){
		Map<String, Object> map = new HashMap<String, Object>();
		String params = getDynaParams();
		if (params == null || params.equals("")) return map;
		String[] p = params.split(";");
		String[] m = null;
		for (int i = 0; i < p.length; i++) {
			if (p[i].indexOf(",") > 0) {
				m = p[i].split(",", -1);
				map.put(m[0], m[1]);
			}
		}
		return map;
	}

}
