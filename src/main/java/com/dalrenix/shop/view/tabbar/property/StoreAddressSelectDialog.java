/*
 * Shows a bottom-anchored dialog that lists store items from a supplied list and collects a
 * contact name and phone number. The caller builds it with the items and optional prefill values,
 * registers an IsetStoreAddressListener through setIdListener, and calls show. Tapping a row
 * records its position and tells the adapter to change state. The confirm button checks the two
 * fields and then hands that position, the name and the phone to the listener. As the user types,
 * the name field is filtered so that only Chinese ideographs remain.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.StoreListResult;
import com.dalrenix.shop.view.tabbar.integral.ListViewStoreAddressAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StoreAddressSelectDialog extends DialogFragment {
    /**
     * Used as the fragment tag in show(FragmentManager); it holds the runtime simple class name.
     */
    public String TAG = this.getClass().getSimpleName();
    public Context context;

    private ListView store_select_list;
    private List<StoreListResult.ItemsBean> itemsBeanListView;
    private IsetStoreAddressListener isetStoreAddressListener;
    private ListViewStoreAddressAdapter listViewStoreAddressAdapter;
    /**
     * Row position reported to the listener on confirm. It starts at 0, so the first item is
     * reported if no row was tapped.
     */
    private int id = 0;
    private String name;
    private String phone;

    /**
     * Android recreates fragments through a public no-argument constructor; an instance made this
     * way has an empty store list and no prefilled name or phone.
     */
    public StoreAddressSelectDialog() {
        this(new ArrayList<StoreListResult.ItemsBean>(), null, null);
    }

    public StoreAddressSelectDialog(List<StoreListResult.ItemsBean> itemsBeanListView, String name, String phone) {
        this.itemsBeanListView = itemsBeanListView;
        this.name = name;
        this.phone = phone;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and the toasts set up in onViewCreated, which runs after attach.
        this.context = context;
    }

    @Override
    public void onStart() {
        // Sizes the window once the dialog exists: full width and 70% of the screen height, so a
        // 1920-pixel-tall display gives (int)(1920 * 0.7) = 1344. getDialog can return null, hence
        // the check.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (dm.heightPixels * 0.7);
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Window features must be requested before the dialog's content is set, so the title bar
        // is removed here, before the inflated view is attached; the transparent background
        // replaces the default dialog frame and the gravity pins the window to the bottom.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window wind = this.getDialog().getWindow();
        wind.setGravity(Gravity.BOTTOM);
        wind.setBackgroundDrawableResource(android.R.color.transparent);
        wind.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wind.setWindowAnimations(android.R.style.Animation_Dialog);

        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_zt_store, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        store_select_list = (ListView) view.findViewById(R.id.store_select_list);
        TextView store_check = (TextView) view.findViewById(R.id.store_check);
        TextView store_cancel = (TextView) view.findViewById(R.id.store_cancel);
        final EditText th_man_EditText = (EditText) view.findViewById(R.id.th_man_EditText);
        final EditText th_man_phone_EditText = (EditText) view.findViewById(R.id.th_man_phone_EditText);

        listViewStoreAddressAdapter = new ListViewStoreAddressAdapter(itemsBeanListView, context);

        // Both fields are prefilled only when a name was supplied; the phone value is not checked
        // here.
        if (!MMStringUtils.isEmpty(name) && !MMStringUtils.isEmpty(name)) {
            th_man_EditText.setText(name);
            th_man_phone_EditText.setText(phone);
        }
        store_select_list.setAdapter(listViewStoreAddressAdapter);

        th_man_EditText.addTextChangedListener(new TextWatcher() {

            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change: stringFilter1 strips all non-ideograph characters, and if
                // that changes the text it is written back with the caret moved to the end. The
                // setText call fires this watcher again, but on that pass the text is already
                // filtered, so the strings match and the loop ends. Typing "ab王" leaves "王" with
                // the caret at 1.
                String strs = th_man_EditText.getText().toString();
                str = stringFilter1(strs.toString());
                if (!strs.equals(str)) {
                    th_man_EditText.setText(str);
                    th_man_EditText.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        store_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewStoreAddressAdapter.changeState(position);
                // The outer class name is needed because the callback's own id parameter shadows
                // the field.
                StoreAddressSelectDialog.this.id = position;
            }
        });

        store_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty, and the phone must then be exactly 11 characters
                // long; otherwise a toast is shown and nothing is reported.
                if (MMStringUtils.isEmpty(th_man_EditText.getText().toString()) || MMStringUtils.isEmpty(th_man_phone_EditText.getText().toString())) {
                    ToastUtil.makeText(context, "请填写完整信息");
                } else if (th_man_phone_EditText.length() == 11) {
                    if (!MMStringUtils.isEmpty(isetStoreAddressListener)) {
                        // Reports the last tapped position with the entered name and phone; the
                        // dialog is not dismissed here.
                        isetStoreAddressListener.storeId(id, th_man_EditText.getText().toString(), th_man_phone_EditText.getText().toString());
                    }
                } else {
                    ToastUtil.makeText(context, "请填写正确手机号码");
                }
            }
        });

        store_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 只保留汉字，去掉其他所有字符
     */
    public static String stringFilter1(String str) throws PatternSyntaxException {
        // Removes every character outside U+4E00 to U+9FA5, the main CJK Unified Ideographs block,
        // then trims, so "Li 王明1" becomes "王明". The pattern is compiled again on each call, which
        // here means on every keystroke in the name field.
        String regEx = "[^\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public interface IsetStoreAddressListener {
        /**
         * position is the row index in the list given to the dialog, not a value read from the
         * store item.
         */
        void storeId(int position, String name, String phone);
    }

    public void setIdListener(IsetStoreAddressListener idListener) {
        // Must be called before the user confirms, or the selection is not delivered.
        this.isetStoreAddressListener = idListener;
    }
}
