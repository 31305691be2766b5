package cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation;

import java.util.List;

/**
 * Answer of the remote-operation result service (RSCURL): the result code ("3P06000" is success)
 * and the state of each operation of the vehicle; status "03" means it is still running.
 */
public class GetRemoteOperationResultBean {
    private String resultCode;
    private List<RemoteOperationStatus> statusList;

    public String getResultCode() {
        return resultCode;
    }

    public List<RemoteOperationStatus> getStatusList() {
        return statusList;
    }

    /**
     * One operation: target (what it acts on), operation and status, as the update request sends them.
     */
    public static class RemoteOperationStatus {
        private String target;
        private String operation;
        private String status;

        public String getTarget() {
            return target;
        }

        public String getOperation() {
            return operation;
        }

        public String getStatus() {
            return status;
        }
    }
}
