/*
 * Receives cell data as JSON arrays and a completion call.
 */
package cn.jiguang.cellinfo;

import org.json.JSONArray;

public interface CellDataSink {
    void onCellData(JSONArray cells);

    void onComplete();
}
