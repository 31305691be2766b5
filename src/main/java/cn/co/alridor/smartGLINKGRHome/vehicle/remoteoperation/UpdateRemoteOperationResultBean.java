package cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation;

/**
 * Answer of the remote-operation result update (RSUURL): "3P07000" is success.
 */
public class UpdateRemoteOperationResultBean {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
