/*
 * Lets the user create a new complaint for an order or edit an existing one. setupView takes the
 * order number from the arguments, wires both buttons and the image sub-view, then requests the
 * complaint data. The success callback stores getDataResult and posts message 3000, and
 * handlerUpdateView fills the type spinner, phone and description from it. Submitting checks the
 * form and sends a POST to complaintCreate or a PUT to complaintEdit, depending on
 * isCreateComplaint. After success it posts message 5001 with a delay, and handlerDelayView closes
 * the screen. getDataResult, selectedType and orderSn are shared across these steps.
 */
package com.dalrenix.shop.view.complaint;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseOrderSnRequest;
import com.dalrenix.shop.http.request.ComplaintCreateRequest;
import com.dalrenix.shop.http.result.ComplaintGetDataResult;
import com.dalrenix.shop.http.result.ComplaintReplayModel;
import com.dalrenix.shop.http.result.RefundGetDataModel;
import com.dalrenix.shop.subview.refund.HBCommImagesSubView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.image.MMPhotoFragment;

import java.util.List;

/**
 * <pre>
 *    desc   : 编辑投诉
 * </pre>
 */

public class HBEditComplaintFragment extends BaseFragment {

  // 订单编号
  private String orderSn = "";

  /**
   * Type id sent with the request. It is set from the existing complaint's type or from a spinner
   * pick, and stays null if neither has happened.
   */
  private String selectedType;

  @Bind(R.id.typeSpinner)
  Spinner typeSpinner;
  @Bind(R.id.numberEditText)
  EditText numberEditText;
  @Bind(R.id.desEditText)
  EditText desEditText;

  @Bind(R.id.imagesLinearLayout)
  LinearLayout imagesLinearLayout;

  /**
   * Created in setupView. It holds the chosen images and supplies imagesPathTxt for the request.
   */
  private HBCommImagesSubView imagesSubView;
@Bind(R.id.submitButton)
  Button submitButton;
  @Bind(R.id.cancelButton)
  Button cancelButton;

  /**
   * Set only in the data request's success callback. Until then, submit does nothing and spinner
   * picks are ignored.
   */
  private ComplaintGetDataResult getDataResult;

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_complaint_edit;
  }

  @Override
  public void backButtonOnClick() {
    // The delegate is told blockAction(0) only when one is present, and always before the fragment
    // closes.
    if(!MMStringUtils.isEmpty(getFragmentDelegate())){
      getFragmentDelegate().blockAction(0);
    }
    super.backButtonOnClick();
  }

  @Override
  public void setupView(View view) {
    this.windowTitleText = "发起投诉";
    this.windowTitleType = MMConfigKey.kWindowTitleType.normal;

    // If the order number is empty, requestCommentGetGoods sends nothing and the form stays blank.
    orderSn = this.getArgumentsValue();

    // Both buttons use the common listener, and addOnClickListener below tells them apart by view
    // id.
    submitButton.setOnClickListener(getCommOnClickListener());
    cancelButton.setOnClickListener(getCommOnClickListener());

    imagesSubView = new HBCommImagesSubView(getContext(), this, imagesLinearLayout);
    imagesSubView.withDataSource();

    requestCommentGetGoods();
  }

  /**
   * The spinner is rebuilt on every call. The text fields and images are filled only when the
   * result carries an existing complaint.
   */
  private void updateEditView(ComplaintGetDataResult result){
    updateTypeView(result.typeNameList, result.selectedTypeIndex);
    ComplaintReplayModel getComplaint = result.getComplaint();
    if(MMStringUtils.isEmpty(getComplaint)){return;}

    selectedType = getComplaint.getType();

    numberEditText.setText(getComplaint.getMobile());
    desEditText.setText(getComplaint.getDescription());

    if(!MMStringUtils.isEmpty(result.getComplaint())){
      // Images reach the sub-view only when the complaint has some.
      if(!MMStringUtils.isEmpty(result.getComplaint().getImages())){
        imagesSubView.updateImagesData(result.getComplaint().getImages());
      }
    }
  }
  private void updateTypeView(List<String> list, int selectedIndex){
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        this.getContext(),
        R.layout.include_spinner_item,
        list);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    typeSpinner.setAdapter(adapter);
    typeSpinner.setSelection(selectedIndex);
    typeSpinner.setOnItemSelectedListener(onItemSelectedListener);
  }
  private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if(MMStringUtils.isEmpty(getDataResult)){return;}
      // The position is used directly as an index into getTypeList, so the spinner's names must
      // line up with that list. For example, an entry with id 3 gives the type string "3".
      selectedType = ((RefundGetDataModel) getDataResult.getTypeList().get(position)).getId()+"";
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
  };

  @Override
  public void onItemClick(String key, int postion) {
    super.onItemClick(key, postion);
    this.hideSoftInput(numberEditText);
    if(imagesSubView.isAddImage()){
      this.gotoOtherFragment(new MMPhotoFragment(this));
    } else {
      this.showToast("暂不能添加图片");
    }
  }
  @Override
  public void blockAction(String key) {
    super.blockAction(key);
    Printlog.i("key: "+key);
    // A key may arrive before setupView has created the sub-view. It is handed over only when the
    // sub-view exists.
    if(!MMStringUtils.isEmpty(imagesSubView)){
      imagesSubView.updateImagesData(key);
    }
  }
  @Override
  public void addOnClickListener(final View v) {
    super.addOnClickListener(v);
    switch (v.getId()){
      case R.id.submitButton:
        // Submission goes on only when isTemporaryInvalid returns true; otherwise the tap is
        // ignored.
        if(!MMCommConfigure.isTemporaryInvalid()){return;}
        // Without loaded data there is no way to choose between create and edit, so nothing is
        // sent.
        if(MMStringUtils.isEmpty(this.getDataResult)){return;}
        String numberString = this.numberEditText.getText().toString();
        String desString = this.desEditText.getText().toString();

        // A description and at least one image are required, but the phone number may be empty.
        if(MMStringUtils.isEmpty(desString)){this.showToast("请输入投诉内容");return;}
        if(MMStringUtils.isEmpty(this.imagesSubView.imagesPathTxt())){this.showToast("投诉凭证不能为空");return;}

        ComplaintCreateRequest createRequest = new ComplaintCreateRequest();
        createRequest.setOrder_sn(this.orderSn);
        createRequest.setMobile(numberString);
        createRequest.setType(this.selectedType);
        createRequest.setDescription(desString);
        createRequest.setImages(this.imagesSubView.imagesPathTxt());

        // Both branches send the same fields and differ only in HTTP method and route.
        if(this.getDataResult.isCreateComplaint()){
          createRequest.setMethod(BaseRequest.HttpMethod.post);
          requestComplaintCreate(createRequest);
        } else {
          createRequest.setMethod(BaseRequest.HttpMethod.put);
          requestComplaintEdit(createRequest);
        }
        break;
      case R.id.cancelButton:
        // Cancel leaves the screen the same way the back button does.
        this.backButtonOnClick();
        break;
    }
  }

  /*************************** handler ***************************/
  @Override
  public void handlerUpdateView(Message msg) {
    super.handlerUpdateView(msg);
    // Does nothing until the data result has arrived.
    if(MMStringUtils.isEmpty(this.getDataResult)){return;}
    updateEditView(this.getDataResult);
  }

  @Override
  public void handlerDelayView(Message msg) {
    super.handlerDelayView(msg);
    // Reached after a successful submit, and closes the form through the same back path.
    this.backButtonOnClick();
  }
  /**** 投诉数据 ****/
  private void requestCommentGetGoods() {
    // No order number means no request and no progress dialog.
    if(MMStringUtils.isEmpty(orderSn)){return;}
    BaseOrderSnRequest request = new BaseOrderSnRequest();
    request.setOrder_sn(orderSn);
    showProgressDialog();
    Router.complaintGetData.okHttpReuqest(request, ComplaintGetDataResult.class,
        new CallBackInterface(){
          @Override
          public void onFailure(int code, String errMsg) {
            dismissProgressDialog();
            showToast(errMsg);
            Printlog.i(errMsg);
          }
          @Override
          public void onSuccess(BaseResult baseResult, String message) {
            dismissProgressDialog();
            ComplaintGetDataResult result = (ComplaintGetDataResult)baseResult;
            // The result is prepared before it is stored and before the view update is posted.
            result.upateDataResult();
            getDataResult = result;
            // The view is updated through baseViewHandler with code 3000 instead of inside this
            // callback.
            baseViewHandler.sendEmptyMessage(3000);
            Printlog.i("onSuccess" + message);
          }
        });
  }
  /**** 投诉 ****/
  private void requestComplaintCreate(ComplaintCreateRequest request) {
    showProgressDialog();
    Router.complaintCreate.okHttpReuqest(request, BaseResult.class,
        new CallBackInterface(){
          @Override
          public void onFailure(int code, String errMsg) {
            dismissProgressDialog();
            showToast(errMsg);
            Printlog.i(errMsg);
          }
          @Override
          public void onSuccess(BaseResult baseResult, String message) {
            dismissProgressDialog();
            showToast(message);
            // Posts 5001 after 1000 ms, so the success toast shows before the form closes.
            baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            Printlog.i("onSuccess" + message);
          }
        });
  }
  /**
   * Same flow as requestComplaintCreate but on the complaintEdit route; the caller has already set
   * the method to PUT.
   */
  private void requestComplaintEdit(ComplaintCreateRequest request) {
    showProgressDialog();
    Router.complaintEdit.okHttpReuqest(request, BaseResult.class,
        new CallBackInterface(){
          @Override
          public void onFailure(int code, String errMsg) {
            dismissProgressDialog();
            showToast(errMsg);
            Printlog.i(errMsg);
          }
          @Override
          public void onSuccess(BaseResult baseResult, String message) {
            dismissProgressDialog();
            showToast(message);
            baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            Printlog.i("onSuccess" + message);
          }
        });
  }
}
