/*
 * Callback for the end of cell information collection.
 */
package cn.jiguang.cellinfo;

public interface CellInfoCallback {
    void onCollectionFinished();
}
