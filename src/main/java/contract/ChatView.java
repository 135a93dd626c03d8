/*
 * Declares only callbacks: three success results, each carrying its response bean, two error forms
 * of which one adds a msgCode, and hideLoading.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;

/** The chat page as ChatPresenter sees it. */
public interface ChatView {
    void showError(int code, int msgCode, String msg);

    void showError2(int code, String msg);

    void sendGiftSuccess(TLDCGold data);

    void sendImMessageV2Success(TLDCLiveAct data);

    void getImpageinfoSuccess(TLDCImPageInfo data);

    void hideLoading();
}
