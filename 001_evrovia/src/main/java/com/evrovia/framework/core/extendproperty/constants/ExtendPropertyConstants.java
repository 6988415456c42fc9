package com.evrovia.framework.core.extendproperty.constants;

/**
 * 扩展属性采用两张表的方式, 一张表存放扩展的详细配置, 这张表实际存在, 在包结构下有其映射类
 * 一张表用来存放扩展属性的具体内容,并与具体对应类的ID进行关联,这种表实际并不存在, 需要框架在表达式字段的时候 根据配置信息自动拼凑, 所以在包结构下面没有映射类, 不能对其进行修改数据的操作
 * 考虑到这张表是根据配置来变化的, 这个额外的表在框架后面的实现内容中成为动态表
 * 在公司实施过程中 客户可能要根据自身需求进行处理
 * 1.扩展属性占用的字段, 如果客户的表中有超过这个数值的字段自然无所谓
 * 2.动态表的前缀名称 | 这个名称最终的表名与 类名连接, 可以换成自己的数据库命名规范
 *   现在的前缀名称是 ext, 动态表如果是Holiday类, 那么 表名称是ExtHoliday
 */
public class ExtendPropertyConstants {
    /**
     * Changing this renames every dynamic table, because each table name is this prefix joined
     * with the class name.
     */
    public static final String EXT     = "ext";
    /**
     * The number of extension property columns reserved in each dynamic table.
     */
    public static final int EXT_NUM = 40;//扩展属性个数
}
