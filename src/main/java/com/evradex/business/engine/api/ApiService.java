/*
 * Declares the app's HTTP API as a Retrofit interface: each method binds one server path, always
 * sent as POST, and BuildService turns the interface into a working client. Most methods take a
 * JsonRootBean that the Gson converter serializes as the JSON body, so one request class carries
 * the parameters for every endpoint; six methods send no body at all. Every reply is decoded into
 * a BaseReponse wrapping the declared payload (a single bean, a List or a String) and is handed
 * back through an RxJava Observable. Two pairs of methods share one path and differ only in name
 * or in whether a body is sent.
 */
package com.evradex.business.engine.api;

import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.AllSourceResBean;
import com.evradex.business.engine.bean.ClockInBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.GetPhoneBean;
import com.evradex.business.engine.bean.GetShareBean;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.LoginBean;
import com.evradex.business.engine.bean.MessageBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.bean.MyInfoBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyPinglunBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.NumSegBean;
import com.evradex.business.engine.bean.OPPOBean;
import com.evradex.business.engine.bean.ScListBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.bean.SupplyTypeBean;
import com.evradex.business.engine.bean.SysMsgBean;
import com.evradex.business.engine.bean.TypeListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.VipCustomtBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.bean.ZanBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path part the base URL has. Calling a method only builds a cold Observable: the request goes
 * out when it is subscribed. An HTTP error status reaches the subscriber through onError instead
 * of arriving as a BaseReponse.
 */
public interface ApiService {

    /**
     * 用户 注册
     */
    @POST("/api/register")
    Observable<BaseReponse<LoginBean>> userRegister(@Body JsonRootBean jsonRootBean);

    /**
     * 用户 登录
     */
    @POST("/api/login")
    Observable<BaseReponse<LoginBean>> userLogin(@Body JsonRootBean jsonRootBean);
    /**
     * 发送验证码
     */
    @POST("/api/sendCode")
    Observable<BaseReponse<String>> userLoginWXWithCode(@Body JsonRootBean jsonRootBean);

    /**
     * 修改用户信息
     */
    @POST("/api/userinfo/update")
    Observable<BaseReponse<String>> getMyupdate(@Body JsonRootBean jsonRootBean);
    /**
     * 重置密码
     */
    @POST("/api/userinfo/retrievePassword")
    Observable<BaseReponse<String>> getPw(@Body JsonRootBean jsonRootBean);
    /**
     * 用户信息
     */
    @POST("/api/userinfo/userDetail")
    Observable<BaseReponse<MyBean>> userDetail(@Body JsonRootBean jsonRootBean);

    /**
     * 分类
     */
    @POST("/api/shoppingType/list")
    Observable<BaseReponse<List<ShopListTypeBean>>> getShoppingType(@Body JsonRootBean jsonRootBean);

    /**
     * 用户 列表
     */
    @POST("/api/userinfo/userList")
    Observable<BaseReponse<List<UserListBean>>> getUser(@Body JsonRootBean jsonRootBean);

    /**
     * 用户信息
     */
    @POST("/api/userinfo/getMyInfo")
    Observable<BaseReponse<MyBean>> getMyInfo();

    /**
     * 阿里支付
     */
    @POST("/api/aliPay/appPay")
    Observable<BaseReponse<ZhiFuBaoBean>> getZFB(@Body JsonRootBean jsonRootBean);

    /**
     * 微信支付
     */
    @POST("/api/wxPay/appPay")
    Observable<BaseReponse<WXRootBean>> getWx(@Body JsonRootBean jsonRootBean);


    /**
     * 潜客 百度地图
     */
    @POST("/api/customers/baidu")
    Observable<BaseReponse<List<Data>>> getBaidu(@Body JsonRootBean jsonRootBean);
    /**
     * 腾讯
     */
    @POST("/api/customers/tenxun")
    Observable<BaseReponse<List<Data>>> getQQ(@Body JsonRootBean jsonRootBean);
    /**
     * 周边 百度地图
     */
    @POST("/api/nearby/baidu")
    Observable<BaseReponse<List<Data>>> getBU(@Body JsonRootBean jsonRootBean);
    /**
     * 获得电话
     */
    @POST("/api/userinfo/systemConfig/get")
    Observable<BaseReponse<GetPhoneBean>> getPhone();

    /**
     * 潜客 高德地图
     */
    @POST("/api/customers/gaode")
    Observable<BaseReponse<List<Data>>> getGaoDe(@Body JsonRootBean jsonRootBean);
    /**
     * 生成号段列表
     */
    @POST("/api/city/collection/generate")
    Observable<BaseReponse<List<NumSegBean>>> generate(@Body JsonRootBean jsonRootBean);
    /**
     * 号段采集生成记录接口
     */
    @POST("/api/city/collection/getNumberSegment")
    Observable<BaseReponse<List<String>>> getNumberSegment(@Body JsonRootBean jsonRootBean);

    /**
     * 号段采集 号头列表
     */
    @POST("/api/city/collection/getNumberHeader")
    Observable<BaseReponse<List<String>>> usegetPipe(@Body JsonRootBean jsonRootBean);

    /**
     * 云存储凭证
     */
    @POST("/api/qiniu/getToken")
    Observable<BaseReponse<String>> getQnToken();
    /**
     * 获取分享信息
     */
    @POST("/api/material/materialArticleShare/share")
    Observable<BaseReponse<GetShareBean>> getShare(@Body JsonRootBean jsonRootBean);
    /**
     * 意见反馈
     */
    @POST("/api/userFeedback/add")
    Observable<BaseReponse<String>> fankuiAdd(@Body JsonRootBean jsonRootBean);
    /**
     * 获取服务商列表
     */
    @POST("/api/supply/list")
    Observable<BaseReponse<List<MyListtBean>>> getsupply(@Body JsonRootBean jsonRootBean);
    /**
     * 获取服务商分组列表
     */
    @POST("/api/supplyType/list")
    Observable<BaseReponse<List<SupplyTypeBean>>> getSupplyType(@Body JsonRootBean jsonRootBean);
    /**
     * 获取详情
     */
    @POST("/api/supply/detail")
    Observable<BaseReponse<OPPOBean>> getdetail(@Body JsonRootBean jsonRootBean);
    /**
     * 删除
     */
    @POST("/api/supply/del")
    Observable<BaseReponse<String>> getdel(@Body JsonRootBean jsonRootBean);
    /**
     * 保存或修改
     */
    @POST("/api/supply/saveOrUpdate")
    Observable<BaseReponse<String>> getsaveOrUpdate(@Body JsonRootBean jsonRootBean);
    /**
     * Posts to the same saveOrUpdate path with the same body and reply types as getsaveOrUpdate,
     * so a call through either method sends an identical request.
     */
    @POST("/api/supply/saveOrUpdate")
    Observable<BaseReponse<String>> getBianji(@Body JsonRootBean jsonRootBean);
    /**
     * 我的服务商 列表
     */
    @POST("/api/supply/myList")
    Observable<BaseReponse<List<MyListtBean>>> getList();
    /**
     * 用户的服务商 列表
     */
    @POST("/api/supply/userList")
    Observable<BaseReponse<List<MyListtBean>>> userList(@Body JsonRootBean jsonRootBean);
    /**
     * 收藏 添加或删除
     */
    @POST("/api/collection/addOrDel")
    Observable<BaseReponse<String>> shoucang(@Body JsonRootBean jsonRootBean);
    /**
     * 点赞 添加或删除
     */
    @POST("/api/praise/addOrDel")
    Observable<BaseReponse<String>> dianzan(@Body JsonRootBean jsonRootBean);
    /**
     * 点赞列表
     */
    @POST("/api/praise/list")
    Observable<BaseReponse<List<ZanBean>>> zanList(@Body JsonRootBean jsonRootBean);
    /**
     * 评论
     */
    @POST("/api/comment/add")
    Observable<BaseReponse<String>> liuyan(@Body JsonRootBean jsonRootBean);
    /**
     * 获得我的详情
     */
    @POST("/api/userinfo/getMyDetail")
    Observable<BaseReponse<MyInfoBean>> myInfoDetail(@Body JsonRootBean jsonRootBean);
    /**
     * 关注 取关
     */
    @POST("/api/userinfo/userFollow/addOrDel")
    Observable<BaseReponse<String>> addOrDel(@Body JsonRootBean jsonRootBean);
    /**
     * 粉丝
     */
    @POST("/api/userinfo/userFollow/myFans")
    Observable<BaseReponse<List<FansBean>>> myFans(@Body JsonRootBean jsonRootBean);
    /**
     * 关注
     */
    @POST("/api/userinfo/userFollow/myFollow")
    Observable<BaseReponse<List<FansBean>>> myFollow(@Body JsonRootBean jsonRootBean);
    /**
     * 保存或修改地址
     */
    @POST("/api/userinfo/shippingAddress/saveOrUpdate")
    Observable<BaseReponse<String>> getshippingAddress(@Body JsonRootBean jsonRootBean);
    /**
     * 删除地址
     */
    @POST("/api/userinfo/shippingAddress/del")
    Observable<BaseReponse<String>> delAddress(@Body JsonRootBean jsonRootBean);
    /**
     * 地址列表
     */
    @POST("/api/userinfo/shippingAddress/list")
    Observable<BaseReponse<List<AddressBean>>> getshippingAddresslist(@Body JsonRootBean jsonRootBean);
    /**
     * 发货 详情
     */
    @POST("/api/pay/orderInfo/shoppingDetail")
    Observable<BaseReponse<ShipmentDetailsBean>> shoppingDetail(@Body JsonRootBean jsonRootBean);
    /**
     * 发货 中心
     */
    @POST("/api/pay/orderInfo/shoppingList")
    Observable<BaseReponse<List<ShopingListBean>>> getshoppingList(@Body JsonRootBean jsonRootBean);
    /**
     * 添加银行卡
     */
    @POST("/api/userBankCard/add")
    Observable<BaseReponse<String>> userBankCard(@Body JsonRootBean jsonRootBean);
    /**
     * 我的评论
     */
    @POST("/api/comment/myList")
    Observable<BaseReponse<List<MyPinglunBean>>> hudongList(@Body JsonRootBean jsonRootBean);
    /**
     * Interaction messages are decoded with the same element type as the comment list from
     * hudongList, so one model class has to fit both replies.
     */
    @POST("/api/message/interactMessage")
    Observable<BaseReponse<List<MyPinglunBean>>> MyHdList(@Body JsonRootBean jsonRootBean);
    /**
     * Returns the user's collected items, which are added or removed through shoucang on the
     * collection addOrDel path.
     */
    @POST("/api/collection/list")
    Observable<BaseReponse<List<ScListBean>>> MyScList(@Body JsonRootBean jsonRootBean);
    /**
     * Shop goods list with a body; the next two methods hit the Userlist and myList variants and
     * decode into the same MyShopBean element type.
     */
    @POST("/api/shopping/shopGoods/list")
    Observable<BaseReponse<List<MyShopBean>>> getShopList(@Body JsonRootBean jsonRootBean);
    /**
     * The path segment is spelled Userlist with a capital U, and it is sent exactly as written.
     */
    @POST("/api/shopping/shopGoods/Userlist")
    Observable<BaseReponse<List<MyShopBean>>> getShopListUserlist(@Body JsonRootBean jsonRootBean);
    /**
     * Despite its name, this reads the shopGoods myList path, not the shipping list that
     * getshoppingList fetches from orderInfo.
     */
    @POST("/api/shopping/shopGoods/myList")
    Observable<BaseReponse<List<MyShopBean>>> getShopingList(@Body JsonRootBean jsonRootBean);
    /**
     * Same path as getShoppingType but with no request body, so the server receives no filter
     * parameters and decodes the reply into the same type list.
     */
    @POST("/api/shoppingType/list")
    Observable<BaseReponse<List<ShopListTypeBean>>> getTypeList();
    /**
     * One endpoint both creates and updates goods; the reply payload is only a String.
     */
    @POST("/api/shopping/shopGoods/addOrUpdate")
    Observable<BaseReponse<String>> getaddOrUpdate(@Body JsonRootBean jsonRootBean);
    /**
     * Fetches a single goods record as ShopDetailBean rather than as a list.
     */
    @POST("/api/shopping/shopGoods/detail")
    Observable<BaseReponse<ShopDetailBean>> getShopdetail(@Body JsonRootBean jsonRootBean);
    /**
     * Despite the name, this posts to the goods delete path, not to upShelf.
     */
    @POST("/api/shopping/shopGoods/del")
    Observable<BaseReponse<String>> upShelfdel(@Body JsonRootBean jsonRootBean);
    /**
     * Shelving request; the reply payload is a String, as with the other write calls.
     */
    @POST("/api/shopping/shopGoods/upShelf")
    Observable<BaseReponse<String>> upShelf(@Body JsonRootBean jsonRootBean);
    /**
     * Conversation list for the message tab, decoded as MessegeFragmentBean items.
     */
    @POST("/api/message/list")
    Observable<BaseReponse<List<MessegeFragmentBean>>> getMessage(@Body JsonRootBean jsonRootBean);
    /**
     * Reads the message detail path and returns a list of detail entries; it does not send
     * anything despite its name.
     */
    @POST("/api/message/detail")
    Observable<BaseReponse<List<MessegeDetailBean>>> sendMsgdetail(@Body JsonRootBean jsonRootBean);
    /**
     * Unlike most write calls, sending a message returns a MessageBean payload instead of a
     * String.
     */
    @POST("/api/message/sendMsg")
    Observable<BaseReponse<MessageBean>> sendMsg(@Body JsonRootBean jsonRootBean);
    /**
     * System notices come from a path separate from the user-to-user messages above.
     */
    @POST("/api/message/sysMsg")
    Observable<BaseReponse<List<SysMsgBean>>> sysMsg(@Body JsonRootBean jsonRootBean);
    /**
     * Posts with no body to listMyType, so the server decides which types belong to the caller.
     */
    @POST("/api/material/materialFollowType/listMyType")
    Observable<BaseReponse<List<TypeListBean>>> listAllType();
    /**
     * Image-and-text material items are decoded as ClockInBean elements.
     */
    @POST("/api/material/materialImgText/list")
    Observable<BaseReponse<List<ClockInBean>>> materialImgText(@Body JsonRootBean jsonRootBean);
    /**
     * Saves a whole list of followed material types in one request, through the body.
     */
    @POST("/api/material/materialFollowType/saveOrUpdateList")
    Observable<BaseReponse<String>> saveOrUpdateList(@Body JsonRootBean jsonRootBean);
    /**
     * Lists VIP custom records; new records are submitted through sirendz on the matching save
     * path.
     */
    @POST("/api/customers/vipCustom/list")
    Observable<BaseReponse<List<VipCustomtBean>>> vipCustom(@Body JsonRootBean jsonRootBean);
    /**
     * Posts to the vipCustom save path, and the reply payload is a String.
     */
    @POST("/api/customers/vipCustom/save")
    Observable<BaseReponse<String>> sirendz(@Body JsonRootBean jsonRootBean);
    /**
     * Video material list; the article and poster lists below use sibling material paths, each
     * with its own bean.
     */
    @POST("/api/material/video/list")
    Observable<BaseReponse<List<ShiPinBean>>> getshipin(@Body JsonRootBean jsonRootBean);
    /**
     * Article material list; an article's page address is fetched separately through
     * getArticleUrl.
     */
    @POST("/api/material/article/list")
    Observable<BaseReponse<List<WenZhangBean>>> getWENZHANG(@Body JsonRootBean jsonRootBean);
    /**
     * Poster material list decoded as HaiBaoBean elements.
     */
    @POST("/api/material/poster/list")
    Observable<BaseReponse<List<HaiBaoBean>>> getHaiBao(@Body JsonRootBean jsonRootBean);
    /**
     * The reply payload is the article detail path as a plain String, not a bean.
     */
    @POST("/api/material/article/getDetailPath")
    Observable<BaseReponse<String>> getArticleUrl(@Body JsonRootBean jsonRootBean);
    /**
     * Records a customer-history entry; the reply payload is a String.
     */
    @POST("/api/customerHistory/add")
    Observable<BaseReponse<String>> getAdd(@Body JsonRootBean jsonRootBean);
    /**
     * Customer-history list decoded as SourceBean elements.
     */
    @POST("/api/customerHistory/list")
    Observable<BaseReponse<List<SourceBean>>> gethistory(@Body JsonRootBean jsonRootBean);
    /**
     * The delete call decodes its reply as the same SourceBean list as gethistory, not as the
     * String that the other delete calls return.
     */
    @POST("/api/customerHistory/del")
    Observable<BaseReponse<List<SourceBean>>> getDel(@Body JsonRootBean jsonRootBean);

    /**
     * 你联系过的客户
     */
    @POST("/api/customerHistory/detail")
    Observable<BaseReponse<List<LiShiBean>>> getLishi(@Body JsonRootBean jsonRootBean);
    /**
     *   你联系过的客户 删除
     */
    @POST("/api/customerHistory/delDetail")
    Observable<BaseReponse<String>> remove(@Body JsonRootBean jsonRootBean);
    /**
     *  操作状态
     */
    @POST("/api/customerHistory/operation")
    Observable<BaseReponse<String>> setOperation(@Body JsonRootBean jsonRootBean);
    /**
     *  导出客户名单
     */
    @POST("/api/customerHistory/export")
    Observable<BaseReponse<ExportBean>> export(@Body JsonRootBean jsonRootBean);
    /**
     *  全部来源列表
     */
    @POST("/api/allSource/list")
    Observable<BaseReponse<List<AllSourceResBean>>> getAllSouceList(@Body JsonRootBean jsonRootBean);
}
