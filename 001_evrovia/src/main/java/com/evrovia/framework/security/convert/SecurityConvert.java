/*
 * Converts security data into view values: ACL operations become OperationVO objects tagged with a
 * caller-supplied inherit type, and status keywords become display labels or numeric revoke codes.
 */
package com.evrovia.framework.security.convert;

import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.vo.OperationVO;

public class SecurityConvert {

    public static OperationVO[] convertOperationToVo(ACLOperation[] operations, int inheritType) {
        // A null input array yields null rather than an empty array; otherwise output keeps the
        // input's length and order.
        OperationVO[] operationVos = null;
        if (operations != null) {
            operationVos = new OperationVO[operations.length];
            for (int i = 0; i < operations.length; i++) {
                ACLOperation operation = operations[i];
                // Every element gets the same inheritType; elements must be non-null, since the
                // single-item overload calls getters on them.
                operationVos[i] = convertOperationToVo(operation, inheritType);
            }
        }
        return operationVos;
    }

    public static OperationVO convertOperationToVo(ACLOperation operation, int inheritType) {
        OperationVO operationVo = new OperationVO();
        operationVo.setId(operation.getId());
        // The operation's code, not its name, becomes the view object's header.
        operationVo.setHeader(operation.getCode());
        operationVo.setName(operation.getName());
        operationVo.setInheritType(inheritType);
        return operationVo;
    }

    public static String transferUserAuthStatus(String status) {
        String result = "";
        // status must be non-null because equals is called on it; unmatched values return an empty
        // string.
        if (status.equals("NO_AUTH")) {
            result = "未被授予任何权限";
        } else if (status.equals("AUTH_BY_USER")) {
            result = "用户授权";
        } else if (status.equals("AUTH_BY_ROLE")) {
            result="群组授权";
        } else if (status.equals("REVOKE_BY_ROLE")) {
            result = "群组禁用";
        }else if(status.equals("REVOKE_BY_USER")) {
            result="用户禁用";
        } else if (status.equals("NOT_PUBLISH")) {
            result = "无委托";
        }
        return result;
    }

    public static Integer transferUserRevokeStatus(String status) {
        // Unknown statuses also yield 0, same as NO_REVOKE; for example REVOKE_BY_ROLE gives 3.
        Integer result = 0;
        if (status.equals("NO_REVOKE")) {
            result = 0;
        } else if (status.equals("REVOKE_BY_USER")) {
            result = 1;
        } else if (status.equals("REVOKE_BY_ROLE")) {
            result = 3;
        }
        return result;
    }
}
