/*
 * Lets the user add a delivery address or edit an existing one, choosing the mode from the
 * intent's "type" extra. "add" starts with empty fields. Any other value pre-fills the form from
 * the serialized "data" extra and shows the delete button. The map location comes from
 * AddressMapActivity, which is launched with request code 1; its result fills the address field
 * and the latitude and longitude strings. submit builds an AddressListResult for
 * AddressEditPresenter, which answers through OrderActionView: showLoading and showPrompt
 * re-enable the buttons disabled before a request, and finishView closes the screen with result 1.
 */
package com.tellador.customer.addressrelated;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityAddressEditBinding;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.presenter.AddressEditPresenter;
import com.tellador.customer.callback.OrderActionView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.ValidateUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

/**
 * 添加或编辑收货地址
 */
public class AddressEditActivity extends BaseActivity implements OrderActionView, CompoundButton.OnCheckedChangeListener {
    private ActivityAddressEditBinding binding;
    /**
     * activity_address_edit_check_home
     * activity_address_edit_check_company
     * activity_address_edit_check_school
     * <p>
     * 用于把多个CheckBox当成互斥的一组来用
     */
    private CheckBox[] tagCheckBoxes = new CheckBox[3];
    /**
     * Both stay empty until the map pick or edit-mode pre-fill sets them, and submit sends nothing
     * while either is empty.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Set only in edit mode. In add mode it stays 0, which is also the only case where the delete
     * button is hidden.
     */
    private int addressId;

    private AddressEditPresenter addressPresenter;

    /**
     * 提交之前验证各个数据的有效性：
     * 1.收货人的姓名不能为空；AddressEdit
     * 2.电话不能为空；AddressEdit
     * 3.地址（不包含详细地址）不能为空；AddressMap
     * 4.详细地址不能为空。AddressEdit
     */
    private void submit() {
        Button submit = binding.activityAddressEditBtn;
        CheckBox fromHome = binding.activityAddressEditCheckHome;
        CheckBox fromCompany = binding.activityAddressEditCheckCompany;
        CheckBox fromSchool = binding.activityAddressEditCheckSchool;
        TextView tel = binding.activityAddressEditTel;
        TextView address = binding.activityAddressEditAddress;
        TextView addressDetail = binding.activityAddressEditAddressDetail;
        TextView name = binding.activityAddressEditName;

        // Only these three checks show a toast. A missing map address or coordinates, or a phone
        // number that fails validation, is caught by the next condition, which stops without any
        // message.
        if (isEmpty(name)) {
            ToastUtils.showShort("收货人姓名为空");
            return;
        }
        if (isEmpty(tel)) {
            ToastUtils.showShort("电话号码为空");
            return;
        }
        if (isEmpty(addressDetail)) {
            ToastUtils.showShort("详细地址为空");
            return;
        }

        if (name.getText().length() > 0 && !ValidateUtils.isInvalidPhone(tel.getText().toString()) && address.getText().length() > 0 && addressDetail.getText().length() > 0 && latitude.length() > 0 && longitude.length() > 0) {
            // Disabled so repeated taps cannot send the same request twice. It is turned back on
            // only by showLoading or left off when finishView closes the screen.
            submit.setEnabled(false);

            AddressListResult addressListResult = new AddressListResult();
            addressListResult.setReceiver(name.getText().toString());
            addressListResult.setTel(tel.getText().toString());
            addressListResult.setAddress(address.getText().toString());
            addressListResult.setAddressDetail(addressDetail.getText().toString());
            // The checks run in the order home, company, school, so if several boxes were checked
            // the last one wins. With no box checked the tag is sent as an empty string.
            String tagStr = "";
            if (fromHome.isChecked())
                tagStr = "家";
            if (fromCompany.isChecked())
                tagStr = "公司";
            if (fromSchool.isChecked())
                tagStr = "学校";
            addressListResult.setTag(tagStr);
            addressListResult.setLatitude(latitude);
            addressListResult.setLongitude(longitude);
            // equals is called on the extra, so a caller that omits "type" makes this throw. Any
            // value other than "add" is sent as an update.
            if (getIntent().getStringExtra("type").equals("add")) {

                addressPresenter.addAddress(addressListResult);
            } else {
                // 修改收货地址时要把该收货地址的ID传进去
                addressListResult.setId(addressId);
                addressPresenter.updateAddress(addressListResult);
            }
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address_edit);
    }

    @Override
    protected void initViews() {
        // Binds to the root view that setContentLayout installed, so setContentLayout must run
        // first. The presenter receives this activity as its OrderActionView.
        binding = ActivityAddressEditBinding.bind(AppCompatActivityEt.getRootView(AddressEditActivity.this));
        addressPresenter = new AddressEditPresenter(this);

        //初始化
        TextView title = binding.activityAddressEditTitle;
        TextView delete = binding.activityAddressEditDelete;
        TextView tel = binding.activityAddressEditTel;
        TextView address = binding.activityAddressEditAddress;
        TextView addressDetail = binding.activityAddressEditAddressDetail;
        TextView name = binding.activityAddressEditName;
        CheckBox fromHome = binding.activityAddressEditCheckHome;
        CheckBox fromCompany = binding.activityAddressEditCheckCompany;
        CheckBox fromSchool = binding.activityAddressEditCheckSchool;

        if (getIntent().getStringExtra("type").equals("add")) {
            title.setText("新增收货地址");
            delete.setVisibility(View.INVISIBLE);
        } else {
            title.setText("编辑收货地址");
            delete.setVisibility(View.VISIBLE);
            // Edit mode expects a serialized AddressListResult under "data". Copying its id and
            // coordinates means a save without a new map pick resubmits the same location.
            AddressListResult addressListResult = (AddressListResult) getIntent().getSerializableExtra("data");
            addressId = addressListResult.getId();
            latitude = addressListResult.getLatitude();
            longitude = addressListResult.getLongitude();
            name.setText(addressListResult.getReceiver());
            tel.setText(addressListResult.getTel());
            address.setText(addressListResult.getAddress());
            addressDetail.setText(addressListResult.getAddressDetail());
            // Only the three known tag strings check a box. Any other tag leaves all boxes
            // unchecked, so saving it again writes an empty tag.
            if (addressListResult.getTag() != null && addressListResult.getTag().length() > 0) {
                if (addressListResult.getTag().equals("家"))
                    fromHome.setChecked(true);
                else if (addressListResult.getTag().equals("公司"))
                    fromCompany.setChecked(true);
                else if (addressListResult.getTag().equals("学校"))
                    fromSchool.setChecked(true);
            }
        }

        tagCheckBoxes[0] = fromHome;
        tagCheckBoxes[1] = fromCompany;
        tagCheckBoxes[2] = fromSchool;
    }

    private boolean isEmpty(TextView view) {
        // Only the length is checked, so text made only of spaces passes as filled.
        return view.getText().length() <= 0;
    }

    @Override
    protected void initListeners() {
        binding.activityAddressEditBack.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                AddressEditActivity.this.finish();
            }
        });
        TextView deleteView = binding.activityAddressEditDelete;
        deleteView.setOnClickListener(new View.OnClickListener() {//删除地址
            @Override
            public void onClick(View view) {
                // Stays disabled until showPrompt re-enables it, which blocks repeat delete
                // requests for the same addressId.
                deleteView.setEnabled(false);
                addressPresenter.deleteAddress(addressId);
            }
        });
        TextView selectAddressView = binding.activityAddressEditAddress;
        selectAddressView.setOnClickListener(new View.OnClickListener() {//地址
            @Override
            public void onClick(View view) {
                // 选择的地址通过onActivityResult回传
                Intent intent = new Intent(AddressEditActivity.this, AddressMapActivity.class);
                // onActivityResult matches this request code together with result code 1, which
                // AddressMapActivity sets when a place is picked.
                startActivityForResult(intent, 1);
            }
        });
        CheckBox fromHome = binding.activityAddressEditCheckHome;
        CheckBox fromCompany = binding.activityAddressEditCheckCompany;
        CheckBox fromSchool = binding.activityAddressEditCheckSchool;
        fromHome.setOnCheckedChangeListener(this);
        fromCompany.setOnCheckedChangeListener(this);
        fromSchool.setOnCheckedChangeListener(this);
        Button btn = binding.activityAddressEditBtn;
        btn.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkText(true, AddressEditActivity.this);
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed presenter request sends the user to the login screen.
        LoginActivity.start(this);
    }

    @Override
    public void showLoading() {
        // Re-enables the submit button that submit disabled before calling the presenter.
        binding.activityAddressEditBtn.setEnabled(true);
    }

    @Override
    public void showPrompt() {
        // Re-enables the delete button that its click handler disabled.
        binding.activityAddressEditDelete.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the map with back gives the default result code and no intent. Checking for
        // result 1 therefore also keeps this code from reading extras of a null intent.
        if (requestCode == 1 && resultCode == 1) {
            binding.activityAddressEditAddress.setText(data.getStringExtra("address"));
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //设置了互斥性
        if (isChecked) {
            for (int i = 0; i < tagCheckBoxes.length; i++) {
                if (tagCheckBoxes[i].getId() == buttonView.getId()) {
                    tagCheckBoxes[i].setChecked(true);
                } else {
                    tagCheckBoxes[i].setChecked(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishView() {
        // Returns result code 1 to the activity that started this one, then closes.
        setResult(1);
        finish();
    }
}
