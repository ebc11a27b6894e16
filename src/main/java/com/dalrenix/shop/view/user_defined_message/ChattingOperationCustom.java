/*
 * Customises the chatting page of the Alibaba mobile IM kit for goods messages. getMessage stores
 * two JSON strings in static fields: a kbn "0" card with a URL and a kbn "1" summary without one.
 * When a chat opens, ywMessageToSendWhenOpenChatting returns a local custom message that holds the
 * card. getCustomViewType maps custom messages to type 0 or 1 by kbn, and getCustomView draws a
 * card with a send button for type 0 and a plain summary for type 1. The send button deletes the
 * local card, sends the summary, and then sends a text message with the goods details.
 */
package com.dalrenix.shop.view.user_defined_message;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWMessageLoader;
import com.alibaba.mobileim.conversation.YWMessageSender;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.google.gson.Gson;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.shop.R;

public class ChattingOperationCustom extends IMChattingPageOperateion {

    public ChattingOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    //商品消息的 JSON 内容，由 getMessage 设置
    public static String goodsJson;
    /**
     * Set by getMessage together with goodsJson. The send button posts it as the custom message
     * body, and its kbn "1" makes it draw as type 1.
     */
    public static String goodsJsontow;
    private final int typeCount = 2;  //自定义view的总类数
    private final int type_0 = 0;  //kbn 为 "0" 的商品消息
    private final int type_2 = 2;
    private final int type_1 = 1;  //其余商品消息
    /**
     * The local card created in ywMessageToSendWhenOpenChatting and deleted by the send button. It
     * is instance state, so it tracks only the latest chat opened through this object.
     */
    private YWMessage messageCustom;
    /**
     * Captured together with messageCustom when a card is queued, and only set when goodsJson was
     * non-empty. The send button reads its sender and loader.
     */
    private YWConversation ywConversation;

    /**
     * Builds both JSON forms from the same arguments, the summary first through setMessageTwo. The
     * fields are static, so the last call decides the goods for every later chat.
     */
    public static void getMessage(String goods_name, String goods_price, String goods_image, String goods_url) {

        setMessageTwo(goods_name, goods_price, goods_image);

        JSONObject j = new JSONObject();
        try {
            j.put("kbn", "0");   //这个字段用来说明消息类型
            j.put("goods_name", goods_name);
            j.put("goods_price", goods_price);
            j.put("goods_image", goods_image);
            j.put("goods_url", goods_url);
        } catch (JSONException e) {
        }
        goodsJson = j.toString();
    }

    private static void setMessageTwo(String goods_name, String goods_price, String goods_image) {
        JSONObject j = new JSONObject();
        try {
            j.put("kbn", "1");   //这个字段用来说明消息类型
            j.put("goods_name", goods_name);
            j.put("goods_price", goods_price);
            j.put("goods_image", goods_image);
        } catch (JSONException e) {
        }
        goodsJsontow = j.toString();
    }

    @Override
    public int getCustomViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getCustomViewType(YWMessage message) {
        // Every path either returns the kit's type directly or overwrites this starting value, so
        // the result always comes from one of the branches below.
        int type = 1;
        ImCustomBean imCustomBean = null;    //定义自定义消息解析实体

        //自定义消息，subType = 66
        if (message.getSubType() == 66) {

            // A parse failure is swallowed and leaves imCustomBean null, which falls back to the
            // kit's default type.
            try {
                String messageBody = message.getMessageBody().getContent();
                Gson gson = new Gson();
                imCustomBean = gson.fromJson(messageBody, ImCustomBean.class);
            } catch (Exception e) {
            }

            Log.e("IM", "getCustomViewTypeJson: " + message.getMessageBody().getContent());
            if (imCustomBean == null) {
                return super.getCustomViewType(message);
            }
            Log.e("IM", "getCustomViewType: " + imCustomBean.getKbn());

            //kbn 为 "0" 时用类型0，否则用类型1
            if (imCustomBean.getKbn() != null && imCustomBean.getKbn().toString().equals("0") ) {
                type = type_0;
            } else {
                type= type_1;
            }
        }else {
            type = super.getCustomViewType(message);
        }
        return type;
    }

    @Override
    public View getCustomView(final Fragment fragment, final YWMessage message, View convertView, int type, YWContactHeadLoadHelper headLoadHelper) {
        YWLog.i("YunWang", "getCustomView, type = " + type);
        // type_0 and type_1 are the values getCustomViewType returns for custom goods messages;
        // any other type is left to the kit.
        if (type == type_0) {
            ViewHolder0 viewHolder0;
            // convertView recycling: the holder is stored as the view tag when the view is
            // inflated and read back on reuse. A recycled view must therefore come from the same
            // type for the cast to hold.
            if (convertView == null) {
                //加载商品卡片布局
                viewHolder0 = new ViewHolder0();
                convertView = View.inflate(fragment.getActivity(), R.layout.de_item_shop_message_mix, null);
                //控件实例化
                viewHolder0.itemTitleMix = (TextView) convertView.findViewById(R.id.item_title_mix);
                viewHolder0.itemSubtitleMix = (TextView) convertView.findViewById(R.id.item_subtitle_mix);
                viewHolder0.bt_sendmessage = (Button) convertView.findViewById(R.id.bt_sendmessage);
                viewHolder0.im_goods_photo = (ImageView) convertView.findViewById(R.id.im_goods_photo);

                //保存 ViewHolder
                convertView.setTag(viewHolder0);
            } else {
                viewHolder0 = (ViewHolder0) convertView.getTag();
            }
            //解析商品信息
            String messageBody = message.getMessageBody().getContent();
            Gson gson = new Gson();
            final ImCustomBean imCustomBean = gson.fromJson(messageBody, ImCustomBean.class);
            viewHolder0.itemTitleMix.setText(imCustomBean.getGoods_name());
            viewHolder0.itemSubtitleMix.setText("¥" + imCustomBean.getGoods_price());
            MMImageUtil.showNetImage(fragment.getContext(),viewHolder0.im_goods_photo,imCustomBean.getGoods_image());


            // A new listener is set on every bind, so a recycled button always acts on the goods
            // of the message now shown.
            viewHolder0.bt_sendmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final YWMessageSender messageSender = ywConversation.getMessageSender();
                    final YWMessageLoader messageLoader = ywConversation.getMessageLoader();
                    // Built before anything is sent, so the nested callback can send this exact
                    // instance and later delete it.
                    final YWMessage messageText  = YWMessageChannel.createTextMessage("商品名称："+imCustomBean.getGoods_name()+"\n商品价格："+imCustomBean.getGoods_price()+"\n商品链接："+imCustomBean.getGoods_url());
                    //删除之前发送的自定义消息
                    messageLoader.deleteMessage(messageCustom);

                    YWCustomMessageBody body = new YWCustomMessageBody();
                    body.setContent(goodsJsontow);
                    final YWMessage messageCustomTemp = YWMessageChannel.createCustomMessage(body);

                    messageCustomTemp.setIsLocal(true);

                    // The text message is sent only from the custom message's success callback. If
                    // the first send fails, a toast shows and nothing more is sent.
                    messageSender.sendMessage(messageCustomTemp, 0, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            //再发送文字消息
                            messageSender.sendMessage(messageText, 0, new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    //发送成功后删除本地的文字消息
                                    messageLoader.deleteMessage(messageText);
                                }

                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            Toast.makeText(fragment.getContext(), "失败" + s, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });

                }
            });

        } else if (type == type_1) {
            ViewHolder1 viewHolder1;
            if (convertView == null) {
                viewHolder1 = new ViewHolder1();
                // Type 1 has no button and shows only the name, price and image from the message
                // body.
                convertView = View.inflate(fragment.getActivity(), R.layout.yw_showcustomview, null);
                viewHolder1.tv_show_goods_name = (TextView) convertView.findViewById(R.id.tv_show_goods_name);
                viewHolder1.tv_show_goods_price = (TextView) convertView.findViewById(R.id.tv_show_goods_price);
                viewHolder1.iv_show_goods_photo = (ImageView) convertView.findViewById(R.id.iv_show_goods_photo);
                convertView.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }
            String messageBody = message.getMessageBody().getContent();
            Gson gson = new Gson();
            ImCustomBean imCustomBean = gson.fromJson(messageBody, ImCustomBean.class);
            viewHolder1.tv_show_goods_name.setText(imCustomBean.getGoods_name());
            viewHolder1.tv_show_goods_price.setText("¥" + imCustomBean.getGoods_price());
            MMImageUtil.showNetImage(fragment.getContext(),viewHolder1.iv_show_goods_photo,imCustomBean.getGoods_image());

        } else {
            // Types other than the two goods types get the kit's default view.
            return super.getCustomView(fragment, message, convertView, type, headLoadHelper);
        }

        return convertView;
    }

    /**
     * 打开会话时，若已设置商品信息，则先发送一条本地的商品自定义消息；否则返回 null
     *
     * @param fragment  当前的Fragment对象
     * @param conversation      会话对象
     * @param isConversationFirstCreated
     * @return 要先发送的消息，没有则为 null
     */
    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean isConversationFirstCreated) {
        // Example: after getMessage, goodsJson is non-empty, so a fresh local card is created and
        // kept with the conversation for the send button. Before any getMessage call, goodsJson is
        // null and nothing is sent. Each opening creates a new card and replaces the one kept
        // before.
        final YWMessage message;
        if (!TextUtils.isEmpty(goodsJson)) {
            YWCustomMessageBody body = new YWCustomMessageBody();
            body.setContent(goodsJson);
            messageCustom = YWMessageChannel.createCustomMessage(body);
            messageCustom.setIsLocal(true);

            message= messageCustom;
            ywConversation=conversation;
        }else {
            message= null;
        }
        return message;
    }

    /**
     * 类型0的消息隐藏头像
     *
     * @param type 消息的类型
     * @return true 表示隐藏
     */
    @Override
    public boolean needHideHead(int type) {
        return type == type_0;
    }

    //定义个ViewHolder0类，
    public class ViewHolder0 {
        /**
         * Views of the type-0 card layout, cached so reuse skips findViewById.
         */
        TextView itemTitleMix;
        TextView itemSubtitleMix;
        Button bt_sendmessage;
        ImageView im_goods_photo;
    }
    public class ViewHolder1 {
        /**
         * Views of the type-1 layout, cached the same way.
         */
        TextView tv_show_goods_name;
        TextView tv_show_goods_price;
        ImageView iv_show_goods_photo;
    }
}
