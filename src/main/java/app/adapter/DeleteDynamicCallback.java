/*
 * Handles the server reply to a delete-dynamic request. On failure it shows a retry toast. On
 * success it shows a confirmation toast and, when the adapter's updateCallback is set, passes it
 * the stored list position.
 */
package app.adapter;

import app.api.ApiCallback;

import zyxd.ycm.live.utils.AppUtil;

// 删除动态回调
class DeleteDynamicCallback extends ApiCallback {

    final DynamicListAdapter adapter;
    final int position;

    @Override
    public void onFail(String msg, int code, int sid) {
        AppUtil.showToast("删除失败，请重试");
    }

    @Override
    public void onSuccess(Object data, String msg, int code, int sid) {
        AppUtil.showToast("删除成功");
        if (adapter.updateCallback != null) {
            adapter.updateCallback.onUpdate(this.position);
        }
    }

    DeleteDynamicCallback(DynamicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
