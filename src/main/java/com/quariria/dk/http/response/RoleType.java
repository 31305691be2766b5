/*
 * Gives four user roles the int codes 0 to 3. The type field is package-private.
 */
package com.quariria.dk.http.response;

public enum RoleType {
    OWNER(0), // 车主
    FAMILY(1), // 家人
    FRIEND(2), // 朋友
    INVALID(3); // 无效用户

    public int getType() {
        return type;
    }

    int type;

    RoleType(int value) {
        type = value;
    }


}
