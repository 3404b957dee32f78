/*
 * Plain mutable holder for the last reported game role. Unlike the BaseModel beans, it does not
 * extend BaseModel, so its getters return null for any field that was never set. Every field is a
 * String, levels included.
 */
package com.valtavo.msdk.model;

/**
 * The game role last reported by the game (reportdata).
 */
public class RoleModel {

    /**
     * All fields stay null until their setters are called; nothing here checks or converts the
     * values.
     */
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String viplevel;
    private String remainder;

    public RoleModel() {
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    /**
     * Lists all seven fields; an unset field prints as the text null, because the raw fields are
     * concatenated.
     */
    @Override
    public String toString() {
        return "RoleModel{serverid='" + serverid + "', servername='" + servername + "', roleid='" + roleid
                + "', rolename='" + rolename + "', rolelevel='" + rolelevel + "', viplevel='" + viplevel
                + "', remainder='" + remainder + "'}";
    }
}
