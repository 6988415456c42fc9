package com.evrovia.framework.util.mapper;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.dict.bo.CodeInfo;

import org.modelmapper.ModelMapper;
import org.modelmapper.PropertyMap;

/**
 * 简单属性值映射
 *
 */
public class PropertyMapper {
    /**
     * 将字典项实体转化为树形结构
     * @param codeInfo  字典项
     * @return  树形json数据中的节点
     */
    public static GenericTreeVO toMapper(CodeInfo codeInfo) {
        ModelMapper modelMapper = new ModelMapper();
        PropertyMap<CodeInfo, GenericTreeVO> codeInfoMap = new PropertyMap<CodeInfo, GenericTreeVO>() {
            protected void configure() {
                map().setId(source.getId());
                map().setName(source.getName());
                // Entries without a parent map to a null parentId, which marks a root node of the
                // tree: ModelMapper leaves the destination unset when parent is null.
                map().setParentId(source.getParent().getId());
            }
        };

        // Register the mapping before calling map so these explicit field rules are applied.
        modelMapper.addMappings(codeInfoMap);
        return modelMapper.map(codeInfo, GenericTreeVO.class);
    }
}
