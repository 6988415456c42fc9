/*
 * Maps an action resource onto the CS_ACTION_RESOURCE table. It adds a self-referencing parent
 * link to the inherited fields, and it exposes the inherited id and app node id through the
 * resource id and system id accessors.
 */
package com.evrovia.framework.security.method.bo;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CS_ACTION_RESOURCE")
public class ActionResource extends BaseActionResource {
    @Transient
    private static final long serialVersionUID = 5381606670425433232L;

    /**
     * Persist and merge cascade to the parent, so saving or merging a child also saves or merges a
     * parent that is not yet stored.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, targetEntity = ActionResource.class)
    @JoinColumn(name = "PARENT_RESOURCE_ID")
    private ActionResource parentResource;

    @Override
    @Transient
    public String getResourceId() {
        return getId();
    }

    @Override
    public ActionResource getParentResource() {
        return parentResource;
    }

    public void setParentResource(ActionResource parentResource) {
        this.parentResource = parentResource;
    }

    @Override
    public String getSystemId() {
        return getAppNodeId();
    }

}
