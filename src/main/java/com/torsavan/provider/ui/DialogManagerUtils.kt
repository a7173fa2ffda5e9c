package com.torsavan.provider.ui

import android.content.Context
import android.view.View

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.AppIdBean
import client.torsavan_overseas.base.ext.paramDao
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.dialog.ToastDialog
import client.xiudian_overseas.base.ui.pop.ResultOneButPopup
import client.xiudian_overseas.base.ui.pop.ResultPopup
import client.xiudian_overseas.base.ui.pop.ShowLeftPopup
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.ui.pop.ShowPayResoultPopup
import client.xiudian_overseas.base.ui.pop.ShowPopup
import client.xiudian_overseas.base.ui.pop.ShowVersionPopup

import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.dialog.GuessYourLikeChoicePop
import com.torsavan.provider.ui.dialog.GuessYourLikePop
import com.torsavan.provider.ui.dialog.JumpPopup
import com.torsavan.provider.widget.SharePopupWindow

class DialogManagerUtils {

    companion object {
        /**
         * One shared instance, created on first access under the default synchronized lazy mode;
         * the class keeps no state, so every caller can use it.
         */
        @get:JvmName("instanceValue")
        val instance: DialogManagerUtils by lazy { DialogManagerUtils() }
        fun getInstance() = instance
    }

    //提示的pop 一个说明，两个按钮
    fun showTipResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        ResultPopup(context).apply {
            // The popup is shown first and filled in afterwards, the same order as every popup
            // below.
            showPopupWindow()
            setTip()
            setContent(content)
            setOnClickListener(object : ResultPopup.OnConfirmClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick() {
                    cancel()
                }
            })
        }
    }

    //确认的pop 一个说明，两个按钮
    fun showQuestionResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        ResultPopup(context).apply {
            showPopupWindow()
            setQuestion()
            setContent(content)
            setOnClickListener(object : ResultPopup.OnConfirmClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick() {
                    cancel()
                }
            })
        }
    }

    //提示成功 pop 一个说明，一个按钮
    fun showSuccessOneResultPop(context: Context, content: String, confirm: () -> Unit) {
        ResultOneButPopup(context).apply {
            showPopupWindow()
            setSuccess()
            setContent(content)
            setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }
            })
        }
    }

    //提示错误 pop 一个说明，一个按钮
    fun showErrorOneResultPop(context: Context, content: String, confirmContent: String, confirm: () -> Unit) {
        ResultOneButPopup(context).apply {
            showPopupWindow()
            setError()
            setContent(content)
            // Unlike the other one-button popups, the button text here comes from the caller.
            setConfirmContent(confirmContent)
            setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }
            })
        }
    }

    //提示温馨 pop 一个说明，一个按钮
    fun showTipOneResultPop(context: Context, content: String, confirm: () -> Unit) {
        ResultOneButPopup(context).apply {
            showPopupWindow()
            setTip()
            setContent(content)
            setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

            })
        }
    }

    /**
     * 提示的Pop，没有title，有内容。一个left的button，一个right的button
     *
     */
    fun showTipContentPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        ShowPopup(context).apply {
            showPopupWindow()
            setContent(content)
            setOnClickListener(object : ShowPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick(view: View) {
                    cancel()
                }
            })
        }
    }

    /**
     * 提示的Pop，有title，有内容。一个left的button，一个right的button
     *
     */
    fun showTipContentAndHintPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit) {
        ShowPopup(context).apply {
            showPopupWindow()
            setContent(content)
            // The second text is set with setHintContent, after the main content.
            setHintContent(hint)
            setOnClickListener(object : ShowPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick(view: View) {
                    cancel()
                }
            })
        }
    }

    /**
     * 提示的Pop，有title，有内容。一个left的button，一个left的button
     *
     */
    fun showTipContentAndHintLeftPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit) {
        // Same calls as the popup above, on ShowLeftPopup.
        ShowLeftPopup(context).apply {
            showPopupWindow()
            setContent(content)
            setHintContent(hint)
            setOnClickListener(object : ShowLeftPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick(view: View) {
                    cancel()
                }
            })
        }
    }

    /**
     * 拔打电话的pop
     *
     */
    fun showTelPhonePop(context: Context, content: String, confirm: () -> Unit) {
        ShowPopup(context).apply {
            showPopupWindow()
            // The title is the localized dial text, and content is passed through as the number.
            setTelPhone(resStr(context, R.string.dial_the_number), content)
            setOnClickListener(object : ShowPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                // Cancel has no callback for the caller; any closing is left to ShowPopup itself.
                override fun onCancelClick(view: View) {
                }
            })
        }
    }


    /**
     * 提示的Pop，没有title，有内容。一个按钮。
     *
     */
    fun showTipContentOnePop(context: Context, content: String, confirm: () -> Unit) {
        ShowOneButPopup(context).apply {
            showPopupWindow()
            setContent(content)
            setOnClickListener(object : ShowOneButPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }
            })
        }
    }

    //toastDialog 提示视图，关闭时回调 dismiss
    fun toastDialog(context: Context, content: String, res: Int, dismiss: () -> Unit) {
        ToastDialog(context, content, res).apply {
            show()
            // The listener is attached after show(), and dismiss runs on every dismissal, whatever
            // closed the dialog.
            setOnDismissListener {
                dismiss()
            }
        }
    }

    //提示成功的提示视图
    fun toastDialogSuccess(context: Context, content: String, res: Int = R.drawable.pop_sure, dismiss: () -> Unit) {
        // Without an explicit res, the success icon is used; any drawable id passed in replaces
        // it.
        toastDialog(context, content, res, dismiss)
    }

    //提示错误，失败的提示
    fun toastDialogError(context: Context, content: String, res: Int = R.drawable.png_error, dismiss: () -> Unit) {
        // Same as toastDialog, with the error icon as the default.
        toastDialog(context, content, res, dismiss)
    }

    //提示信息，警告，错误提示
    fun toastDialogTip(context: Context, content: String, res: Int = R.drawable.pop_error, dismiss: () -> Unit) {
        // Same as toastDialog, with the warning icon as the default.
        toastDialog(context, content, res, dismiss)
    }

    //底部弹出，分享
    fun showBottomSheetDialog(context: Context, res: Int, action: () -> Unit) {
        // The window is built here and not kept or returned, so this method gives the caller no
        // handle to it.
        SharePopupWindow(context, View.OnClickListener {
            // A null view gives a null id, which matches no branch; only the view whose id equals
            // res runs action, and other clicks are ignored here.
            when (it?.id) {
                res -> action()
            }
        })
    }

    //版本更新弹窗
    fun showVersionPopup(context: Context, appidBean: AppIdBean, confirm: () -> Unit, hulue: () -> Unit) {
        ShowVersionPopup(context, appidBean).apply {
            showPopupWindow()
            // The bean is passed both to the constructor and to setContent.
            setContent(appidBean)
            setOnClickListener(object : ShowVersionPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onHulueClick(view: View, isHulue: Boolean?) {
                    // Only an explicit true persists the skip choice; null or false writes
                    // nothing, and hulue() runs in every case.
                    if (isHulue == true) {
                        paramDao.setValue("Hulue", "1")
                        // A null appVersionCode is stored as an empty string, so the key is always
                        // written alongside "Hulue".
                        paramDao.setValue("versionCode", appidBean.appVersionCode ?: "")
                    }
                    hulue()
                }
            })
        }
    }

    /**
     * 显示支付结果的弹窗
     */
    fun showPayResoultPopup(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        ShowPayResoultPopup(context).apply {
            showPopupWindow()
            setContent(content)
            setOnClickListener(object : ShowPayResoultPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    confirm()
                }

                override fun onCancelClick(view: View) {
                    cancel()
                }
            })
        }
    }

    /**
     * 猜你喜欢的弹窗
     */
    fun showGuessYourLikePop(
        context: Context,
        content: GoodsBeen,
        confirm: () -> Unit,
        cancel: () -> Unit,
        searchMore: () -> Unit
    ): GuessYourLikePop {
        val pop = GuessYourLikePop(context)
        pop.apply {
            showPopupWindow()
            setContent(content)
            setOnClickListener(object : GuessYourLikePop.OnPopClickListener {
                override fun onConfirmClick() {
                    confirm()
                }

                override fun onCancelClick() {
                    cancel()
                }

                override fun onSearchMall() {
                    searchMore()
                }
            })
            // The mask is applied after the listener is set; the popup is returned so the caller
            // can keep a handle to it after it is shown.
            maskAll()
        }
        return pop

    }
    /**
     * 猜你喜欢的选择弹窗
     */
    fun showGuessYourLikeChoicePop(
        context: Context,
        content: String,
        confirm: () -> Unit,
        cancel: () -> Unit
    ): GuessYourLikeChoicePop {
        val pop = GuessYourLikeChoicePop(context)
        pop.apply {
            showPopupWindow()
            setContent(content)
            setOnClickListener(object : GuessYourLikeChoicePop.OnPopClickListener {
                override fun onConfirmClick() {
                    confirm()
                }

                override fun onCancelClick() {
                    cancel()
                }
            })
            // Same order as the guess-your-like popup: show, fill, listen, then mask, with the
            // popup returned to the caller.
            maskAll()
        }
        return pop
    }

    fun newShopPlatformJumpPop(context: Context):JumpPopup{
        // Only constructed here; the caller decides when to show it and what to put in it.
        return JumpPopup(context)
    }
}
