package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;


/**
 * Extra parameters of a message-centre notice (the JSON extParameters object).
 */
public class ExtParametersBean {
    private String guid;
    private String lotNo;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

}
