/*
 * Provides editing controls for two text slots, numbered 1 and 2, each with an input field, a size
 * picker, a color picker and a style picker. Every change is posted on the default EventBus as an
 * event carrying the slot number and the new value, so subscribers to those event types apply it.
 * Apart from its views and the style-name list, the fragment keeps no per-slot state. Setup runs
 * in order: onCreate sets the window's soft input mode, onCreateView inflates the layout, and
 * onViewCreated fills the style list before initView wires listeners that read it on each tap.
 */
package cn.com.zentavik.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseFragment
import cn.com.zentavik.bean.event.SetTextColorEvent
import cn.com.zentavik.bean.event.SetTextContentEvent
import cn.com.zentavik.bean.event.SetTextSizeEvent
import cn.com.zentavik.bean.event.SetTextStyleEvent
import cn.com.zentavik.colorpickerview.ColorEnvelope
import cn.com.zentavik.colorpickerview.ColorPickerDialog
import cn.com.zentavik.colorpickerview.flag.BubbleFlag
import cn.com.zentavik.colorpickerview.listeners.ColorEnvelopeListener
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.TextFragmentPresenter
import cn.com.zentavik.presenter.view.TextFragmentView
import cn.com.zentavik.utils.RxTool
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus

class TextFragment:BaseFragment<TextFragmentPresenter>(),TextFragmentView {
    /**
     * Links the presenter back to this fragment through mView, so the presenter can call
     * TextFragmentView methods; mPresenter is assigned here as well as returned.
     */
    override fun initPresenter(): TextFragmentPresenter {
        mPresenter = TextFragmentPresenter()
        mPresenter.mView = this
       return mPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container; the fragment framework still attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_text, null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN makes the window pan instead of resizing when the keyboard opens, keeping the
        // focused EditText visible. It is set on the host activity's window, so it also applies to
        // other content in that activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRes()
        initView()
    }

    private fun initRes() {
        initTextStyle()
    }

    /**
     * Display names for both style menus; the chosen name itself, not its index, is what
     * SetTextStyleEvent carries.
     */
    private val textStyleList = mutableListOf<String>()

    private fun initTextStyle() {
        // The field outlives the view, and onViewCreated runs again when the view is recreated, so
        // clearing first keeps the list at eleven entries instead of growing.
        textStyleList.clear()
        textStyleList.add(getString(R.string.guli))
        textStyleList.add(getString(R.string.guyin))
        textStyleList.add(getString(R.string.jinglei))
        textStyleList.add(getString(R.string.katong))
        textStyleList.add(getString(R.string.liuxing))
        textStyleList.add(getString(R.string.pangtouyu))
        textStyleList.add(getString(R.string.shaonv))
        textStyleList.add(getString(R.string.wawati))
        textStyleList.add(getString(R.string.xiaozhuan))
        textStyleList.add(getString(R.string.xingkai))
        textStyleList.add(getString(R.string.xingshu))
    }

    private fun initView() {
        // Each slot label is the shared "text" string followed by its slot number and a colon.
        requireView().findViewById<TextView>(R.id.tv1).text =
            RxTool.getContext().getString(R.string.text) + "1:"
        requireView().findViewById<TextView>(R.id.tv2).text =
            RxTool.getContext().getString(R.string.text) + "2:"
        // Both size labels start at 24 plus the unit string. This is display only: no event is
        // posted here.
        requireView().findViewById<TextView>(R.id.tvSize).text =
            "24" + RxTool.getContext().getString(R.string.text_number)
        requireView().findViewById<TextView>(R.id.tvSize2).text =
            "24" + RxTool.getContext().getString(R.string.text_number)
        requireView().findViewById<EditText>(R.id.et1).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit with the whole current text of et1, not just the changed
                // range. Because s is nullable, the event may carry null.
                EventBus.getDefault().post(SetTextContentEvent(1, s?.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        });
        // Same as the et1 watcher, but it tags events with slot 2.
        requireView().findViewById<EditText>(R.id.et2).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                EventBus.getDefault().post(SetTextContentEvent(2, s?.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        });
        // The 103-entry list is rebuilt on each tap. Index 0 is "18", so picking which = 6 selects
        // "24": the label becomes "24" plus the unit, and SetTextSizeEvent(1, 24) is posted.
        onClick(requireView().findViewById<TextView>(R.id.tvSize)) {
            // selectable text sizes 18..120
            var size = mutableListOf<String>()
            for(i in 18..120){
                size.add(i.toString())
            }
            val items = size.toTypedArray()
            val builder = QMUIDialog.MenuDialogBuilder(context)
            builder.addItems(
                items,
                DialogInterface.OnClickListener { dialog, which ->
                    requireView().findViewById<TextView>(R.id.tvSize).text = items[which]+
                            RxTool.getContext().getString(R.string.text_number)
                    EventBus.getDefault().post(SetTextSizeEvent(1, items[which].toInt()))
                    dialog.dismiss()
                })
                .create().show()
        }

        onClick(requireView().findViewById<ImageView>(R.id.ivColor)) {

            // The alpha and brightness sliders are turned off, so only hue and saturation from the
            // palette are chosen. Only the positive button changes anything; the negative button
            // just dismisses.
            val builder = ColorPickerDialog
                .Builder(context)
                .setTitle("ColorPicker Dialog")
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(false)
                .setPositiveButton(
                    getString(R.string.ok),
                    object : ColorEnvelopeListener {
                        override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
                            // Inside apply, color is the envelope's color. That one int tints the
                            // swatch, recolors et1 locally and is posted for slot 1, so the
                            // preview and the event always agree. A null envelope changes nothing.
                            envelope?.apply {
                                requireView().findViewById<ImageView>(R.id.ivColor)
                                    .setBackgroundColor(color)
                                requireView().findViewById<EditText>(R.id.et1)
                                    .setTextColor(color)
                                EventBus.getDefault().post(SetTextColorEvent(1, color))
                            }
                        }
                    }
                )
                .setNegativeButton(
                    getString(R.string.no)
                ) { dialogInterface, i -> dialogInterface.dismiss() }
            // The bubble flag is attached to the dialog's picker view before show, so it is
            // present from the first display.
            builder.colorPickerView.setFlagView(BubbleFlag(context))
            builder.show()
        }


        // Same as the slot-1 size menu, but it updates tvSize2 and posts SetTextSizeEvent with
        // slot 2.
        onClick(requireView().findViewById<TextView>(R.id.tvSize2)) {
            // selectable text sizes 18..120
            var size = mutableListOf<String>()
            for(i in 18..120){
                size.add(i.toString())
            }
            val items = size.toTypedArray()
            val builder = QMUIDialog.MenuDialogBuilder(context)
            builder.addItems(
                items,
                DialogInterface.OnClickListener { dialog, which ->
                    requireView().findViewById<TextView>(R.id.tvSize2).text = items[which]+
                            RxTool.getContext().getString(R.string.text_number)
                    EventBus.getDefault().post(SetTextSizeEvent(2, items[which].toInt()))
                    dialog.dismiss()
                })
                .create().show()
        }
        // Mirrors the slot-1 color picker, using ivColor2, et2 and slot 2.
        onClick(requireView().findViewById<ImageView>(R.id.ivColor2)) {

            val builder = ColorPickerDialog
                .Builder(context)
                .setTitle("ColorPicker Dialog")
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(false)
                .setPositiveButton(
                    getString(R.string.ok),
                    object : ColorEnvelopeListener {
                        override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
                            envelope?.apply {
                                requireView().findViewById<ImageView>(R.id.ivColor2)
                                    .setBackgroundColor(color)
                                requireView().findViewById<EditText>(R.id.et2)
                                    .setTextColor(color)
                                EventBus.getDefault().post(SetTextColorEvent(2, color))
                            }
                        }
                    }
                )
                .setNegativeButton(
                    getString(R.string.no)
                ) { dialogInterface, i -> dialogInterface.dismiss() }
            builder.colorPickerView.setFlagView(BubbleFlag(context))
            builder.show()
        }

        onClick(requireView().findViewById<TextView>(R.id.tvStyle)) {
            // Snapshot of textStyleList at tap time. which indexes into this same array, so the
            // posted string is exactly the label written to tvStyle.
            val items = textStyleList.toTypedArray()
            val builder = QMUIDialog.MenuDialogBuilder(context)
            builder.addItems(
                items,
                DialogInterface.OnClickListener { dialog, which ->
                    requireView().findViewById<TextView>(R.id.tvStyle).text = items[which]
                    EventBus.getDefault().post(SetTextStyleEvent(1, items[which]))
                    dialog.dismiss()
                })
                .create().show()
        }

        // Same as the slot-1 style menu, but it writes tvStyle2 and posts SetTextStyleEvent with
        // slot 2.
        onClick(requireView().findViewById<TextView>(R.id.tvStyle2)) {
            val items = textStyleList.toTypedArray()
            val builder = QMUIDialog.MenuDialogBuilder(context)
            builder.addItems(
                items,
                DialogInterface.OnClickListener { dialog, which ->
                    requireView().findViewById<TextView>(R.id.tvStyle2).text = items[which]
                    EventBus.getDefault().post(SetTextStyleEvent(2, items[which]))
                    dialog.dismiss()
                })
                .create().show()
        }
    }

}
