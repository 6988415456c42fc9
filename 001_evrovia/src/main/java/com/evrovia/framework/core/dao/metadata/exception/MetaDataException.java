/*
 * Unchecked exception for metadata failures; each constructor passes its optional message and
 * cause straight to RuntimeException, so callers need not declare it.
 */
package com.evrovia.framework.core.dao.metadata.exception;

public class MetaDataException extends RuntimeException {

    private static final long serialVersionUID = -3523939395054736596L;

    public MetaDataException() {
    }
    
    public MetaDataException(Throwable ex) {
        super(ex);
    }

    public MetaDataException(String msg) {
        super(msg);
    }

    public MetaDataException(String msg, Throwable ex) {
        super(msg, ex);
    }

}
