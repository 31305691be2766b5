/*
 * Maps an SPML response holding a Result block and a DESCRIPTION text; getDescription returns ""
 * when the description is missing, while getResult can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class GetExplainInfoBean {

    @Element(name = "RESULT", required = false)
    private Result result;

    @Element(name = "DESCRIPTION", required = false)
    private String description;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
