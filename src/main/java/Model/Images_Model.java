/*
 * Holds the list of strings that Gson fills from the fetched JSON's Data field.
 */
package Model;

import java.util.List;

public class Images_Model {
    private List<String> Data;

    public void setData(List<String> Data) {
        this.Data = Data;
    }

    public List<String> getData() {
        return Data;
    }


}
