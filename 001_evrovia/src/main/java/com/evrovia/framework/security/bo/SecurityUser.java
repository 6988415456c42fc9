/*
 * Maps one system user to a CS_USER row holding a login name, contact details, an authentication
 * mode, a status, eight spare text columns, and the organ nodes and security groups the user
 * belongs to. A new instance starts with username/password authentication and normal status.
 * RoleServiceImpl joins roles and groups against this user's id, and ACLServiceImpl loads users
 * through UserDAO by id.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.organization.bo.OrganNode;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 系统用户，表CS_USER
 */
@Entity
@Table(name = "CS_USER")
public class SecurityUser extends GenericEntity {

	@Transient
	private static final long serialVersionUID = -2284463418366526313L;

	/**
	 * accountType的取值：用户名密码认证、CA认证
	 */
	@Transient
	public static final int USERNAME_PASSWORD_AUTHENTICATION = 0;
	/**
	 * Only these two accountType values are defined here; the column is a plain int, so this class
	 * does not reject other numbers.
	 */
	@Transient
	public static final int CA_AUTHENTICATION = 1;

	/**
	 * status的取值：未激活、正常、禁用
	 */
	@Transient
	public static final long STATUS_INACTIVE = 0L;
	/**
	 * The status constants are longs to match the long status field, and a new user defaults to
	 * STATUS_NORMAL.
	 */
	@Transient
	public static final long STATUS_NORMAL = 1L;
	@Transient
	public static final long STATUS_FORBIDDEN = 2L;

	/**
	 * Required and unique in the schema. RoleServiceImpl appends this value to
	 * SecurityRole.USER_PREFIX to find the user's default role, so after a rename the lookup
	 * searches under the new name.
	 */
	@Column(name = "LOGIN_NAME", nullable = false, unique = true, length = 100)
	private String loginName;

	@Column(name = "NAME", length = 100)
	private String name;

	/**
	 * Holds whatever string the setter receives; this class neither hashes nor checks it.
	 */
	@Column(name = "PASSWORD", length = 100)
	private String password;

	@Column(name = "ACCOUNTTYPE")
	private int accountType = USERNAME_PASSWORD_AUTHENTICATION;

	/**
	 * No constants are defined for userType, and it defaults to 0.
	 */
	@Column(name = "USERTYPE")
	private int userType;

	@Column(name = "STATUS")
	private long status = STATUS_NORMAL;

	@Column(name = "SEX", length = 10)
	private String sex;

	@Column(name = "EMAIL", length = 100)
	private String email;

	@Column(name = "ADDRESS", length = 255)
	private String address;

	@Column(name = "CERTIFICATE", length = 255)
	private String certificate;

	@Column(name = "FAX", length = 50)
	private String fax;

	/**
	 * The field and its accessors are spelled honePhone while the column is HOME_PHONE, so
	 * property-based queries must use honePhone.
	 */
	@Column(name = "HOME_PHONE", length = 50)
	private String honePhone;

	@Column(name = "OFFICE_PHONE", length = 50)
	private String officePhone;

	@Column(name = "MOBILE1", length = 50)
	private String mobile1;

	@Column(name = "MOBILE2", length = 50)
	private String mobile2;

	@Column(name = "RESET_CODE", length = 100)
	private String resetCode;

	/**
	 * The EXT columns set no length, so JPA's default length of 255 applies to each of them.
	 */
	@Column(name = "EXT1")
	private String ext1;
	@Column(name = "EXT2")
	private String ext2;
	@Column(name = "EXT3")
	private String ext3;
	@Column(name = "EXT4")
	private String ext4;
	@Column(name = "EXT5")
	private String ext5;
	@Column(name = "EXT6")
	private String ext6;
	@Column(name = "EXT7")
	private String ext7;
	@Column(name = "EXT8")
	private String ext8;

	/**
	 * 用户所在的组织节点，由OrganNode.users维护（CS_USER_ORGANNODE）
	 */
	@ManyToMany(mappedBy = "users", targetEntity = OrganNode.class)
	private Set<OrganNode> organNodes = new HashSet<OrganNode>();

	/**
	 * 用户所在的安全组，由SecurityGroup.users维护（CS_USER_GROUP）
	 */
	@ManyToMany(mappedBy = "users", targetEntity = SecurityGroup.class)
	private Set<SecurityGroup> groups = new HashSet<SecurityGroup>();

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getHonePhone() {
		return honePhone;
	}

	public void setHonePhone(String honePhone) {
		this.honePhone = honePhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getMobile1() {
		return mobile1;
	}

	public void setMobile1(String mobile1) {
		this.mobile1 = mobile1;
	}

	public String getMobile2() {
		return mobile2;
	}

	public void setMobile2(String mobile2) {
		this.mobile2 = mobile2;
	}

	public String getResetCode() {
		return resetCode;
	}

	public void setResetCode(String resetCode) {
		this.resetCode = resetCode;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public String getExt4() {
		return ext4;
	}

	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}

	public String getExt5() {
		return ext5;
	}

	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}

	public String getExt6() {
		return ext6;
	}

	public void setExt6(String ext6) {
		this.ext6 = ext6;
	}

	public String getExt7() {
		return ext7;
	}

	public void setExt7(String ext7) {
		this.ext7 = ext7;
	}

	public String getExt8() {
		return ext8;
	}

	public void setExt8(String ext8) {
		this.ext8 = ext8;
	}

	/**
	 * organNodes starts as an empty set, so this returns a non-null set unless setOrganNodes was
	 * given null. It is the mappedBy side, so edits made only to this set are not written to
	 * CS_USER_ORGANNODE.
	 */
	public Set<OrganNode> getOrganNodes() {
		return organNodes;
	}

	public void setOrganNodes(Set<OrganNode> organNodes) {
		this.organNodes = organNodes;
	}

	/**
	 * Also non-null by default and also the inverse side. RoleServiceImpl reads group membership
	 * in HQL through SecurityGroup's users, not through this set.
	 */
	public Set<SecurityGroup> getGroups() {
		return groups;
	}

	public void setGroups(Set<SecurityGroup> groups) {
		this.groups = groups;
	}
}
