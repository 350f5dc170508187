/*
 * Holds the app's server addresses as string constants, with no methods and no state beyond these
 * fields. Each entry is one of two kinds. Absolute URLs are built at class initialisation by
 * joining BASE_URL or BASE_IMG_URL to a path, or are written out in full. Relative paths such as
 * "api/..." or "index.php/api/..." carry no scheme or host, so they only form a request address
 * once joined to a base elsewhere. The two kinds are mixed within every group, so each field's own
 * form decides how it must be combined.
 */
package com.welriren.weiyu.constant;

/**
 * Every field is a static final String set from literals or from other constants, which makes each
 * one a compile-time constant that Java copies into the classes that read it. A class compiled
 * against an old value therefore keeps that value until it is recompiled.
 */
public class Constant {
    /**
     * Ends with a slash, and every image suffix below starts without one, so the join has exactly
     * one separator between host and "assets/img/...". This base uses plain http, while BASE_URL
     * uses https.
     */
    public static final String BASE_IMG_URL = "http://img.shop.example/";

    public static final String BASE_URL = "https://www.shop.example/";

    // 微信appID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 用户
    public static final String LOGIN = "api/login"; // 登录
    /**
     * REGISTER and LOGIN are relative and hold no host, so changing BASE_URL leaves them
     * untouched. The same holds for the later relative paths that start with "index.php/api/"
     * instead of "api/".
     */
    public static final String REGISTER = "api/register"; // 注册
    public static final String CAPTCHA = "api/register/mobile_verify"; // 手机验证码
    /**
     * Even within the user group the forms differ: the entries above are relative, while this one
     * is a full URL joined from BASE_URL. Whatever reads these constants must handle both forms.
     */
    public static final String PASSWORD_FIND = BASE_URL + "Home/Register/resetPassword"; // 找回密码

    // 首页
    public static final String HOME = BASE_URL + "Home/Home/index"; // 首页轮播图
    public static final String RECOMMEND = BASE_URL + "Home/Supermarket/getGoodsbyClass"; // 首页推荐
    /**
     * Ends with a slash, so any text appended directly becomes the next path segment. For example,
     * adding "7" gives "api/groom/list/7". SORT_LIST below holds the same characters.
     */
    public static final String HOME_GOODS = "api/groom/list/"; // 推荐列表
    public static final String SUPERMARKET = BASE_URL + "Home/Supermarket/index"; // 超市
    public static final String SEARCH = BASE_URL + "Home/Index/hot_search"; // 热门搜索
    public static final String SEARCH_SORT = "api/search/keyword"; // 关键词搜索
    /**
     * This path includes an "index.php/" segment that its neighbours in the same group lack. Each
     * constant is the exact path string, so copy it verbatim when adding similar entries.
     */
    public static final String WARES = BASE_URL + "index.php/home/index/goods_list"; // 商品列表

    // 全部
    public static final String SORT = "api/category"; // 全部分类
    /**
     * Same text as HOME_GOODS, but written as its own literal. Editing one therefore does not
     * change the other.
     */
    public static final String SORT_LIST = "api/groom/list/"; // 分类商品

    // 购物车
    public static final String CART = "api/cart/list"; // 购物车列表

    // 产品详情
    public static final String GOODS = "api/product/detail/";
    /**
     * Shares the "api/address/" prefix with the address group further down, but repeats it as a
     * separate literal rather than building on any of those constants.
     */
    public static final String GOODS_ADDRESS = "api/address/default";


    // 订单
    public static final String ORDER = "api/order/list";
    public static final String ORDER_COMMENT = "api/order/comment";
    public static final String ORDER_BUY = BASE_URL + "index.php/Home/Order/goBuy"; // 立即购买
    public static final String ORDER_DELETE = BASE_URL + "Home/Order/setOrderStatus"; // 设置订单状态
    public static final String ORDER_DETAIL = BASE_URL + "Home/Order/orderDetail"; // 订单详情

    /**
     * This path starts with lowercase "home/article", while most others use "Home/...". The
     * constants keep each spelling exactly as written, so no case rule can be assumed across the
     * class.
     */
    public static final String MY_COURSE = BASE_URL + "home/article/getCouseInfo";
    public static final String COURSE_DETAIL = BASE_URL + "home/article/detail"; // 课程详情

    // 我的
    public static final String SIGN_IN = BASE_URL + "Home/SignIn/signIn"; // 签到
    public static final String ME = "api/user"; // 个人信息
    public static final String ME_EDIT = "api/user/edit"; // 修改个人信息
    public static final String ACHIEVEMENT = "api/salesum"; // 业绩
    public static final String WARRANT_LIST = BASE_URL + "index.php/Home/Account/warrantList"; // 合成记录
    public static final String WARRANT_MARKET = BASE_URL + "index.php/home/warrant/buy_warrant_list"; // 权证交易
    public static final String MY_GOODS = BASE_URL + "Home/Account/pickGoods"; // 我的自提商品
    public static final String REWARD_LIST = BASE_URL + "Home/Account/rewardList"; // 奖励记录
    public static final String RECOMMEND_CODE = BASE_URL + "Home/Account/recommendCode"; // 推荐码
    public static final String RECHARGE = BASE_URL + "Home/Recharge/index"; // 我要充值
    public static final String FEEDBACK = BASE_URL + "Home/Pcenter/feedback"; // 意见反馈
    public static final String NEWS = "api/user/noticedetail";//消息通知详情
    public static final String NEWS_LOAD = BASE_URL + "Home/News/newsRead"; // 消息已读
    public static final String NEWS_NOTICE = BASE_URL + "Home/News/announcements"; // 公告通知
    public static final String NEWS_NOTICE_LOAD = BASE_URL + "Home/News/anRead"; // 公告已读
    public static final String MY_CODE = "api/spread/banner";//我的推广图
    public static final String MY_BUSINESS = BASE_URL + "Home/Store/is_audit"; // 店铺申请
    public static final String MY_APPLY = BASE_URL + "Home/article/apply_type"; // 点击报名
    public static final String MY_AGENT = BASE_URL + "Home/Confirm/index"; // 业绩确认
    public static final String MY_AGENT_AGREE = BASE_URL + "Home/Confirm/agree"; // 业绩确认同意
    public static final String MY_AGENT_REFUSE = BASE_URL + "Home/Confirm/refuse"; // 业绩确认拒绝
    public static final String USER_INFO = BASE_URL + "Home/Pcenter/userinfo"; // 用户信息
    public static final String ASSET_LOG = BASE_URL + "Home/Account/assetLog"; // 现金流水
    public static final String MY_TEAM = BASE_URL + "Home/Pcenter/Myteam"; // 我的团队

    // 我的钱包
    public static final String USER_INDEX = BASE_URL + "index.php/Home/Account/index"; // 个人中心
    /**
     * Carries the same trailing label as USER_INDEX but points to a different path under
     * "Home/article".
     */
    public static final String PURSE = BASE_URL + "Home/article/getBaseInfo"; // 个人中心
    public static final String FREEZE = BASE_URL + "index.php/Home/Account/freezeList"; // 冻结流水
    public static final String TRANSFER = BASE_URL + "Home/Account/transfer"; // 转账
    public static final String SEARCHGOODS = BASE_URL + "Home/Integral/integral_goods"; // 积分产品


    // 基础接口
    public static final String NAVIGATION = BASE_URL + "Home/class/navigation"; // 导航
    // 首页轮播图
    public static final String IMG_HOME1 = BASE_IMG_URL + "assets/img/shuxiang.545d8f64.png";
    /**
     * Image URLs are assembled at class initialisation from BASE_IMG_URL plus a file name. The
     * part between the name and the extension belongs to the file name and has to be copied
     * exactly as it stands.
     */
    public static final String IMG_HOME2 = BASE_IMG_URL + "assets/img/anjisuan.1e35654c.png";
    public static final String IMG_HOME3 = BASE_IMG_URL + "assets/img/huoshao.7b0aaaaa.png";
    public static final String IMG_HOME4 = BASE_IMG_URL + "assets/img/tuhao.4c984e74.png";
    public static final String IMG_HOME5 = BASE_IMG_URL + "assets/img/xishangmeishao.1c5b86e9.png";
    //首页轮播下部折扣区命名
    public static final String IMG_HOME_DISCOUNT_ONE = BASE_IMG_URL + "assets/img/anjisuan.f5ba51ef.png";
    public static final String IMG_HOME_DISCOUNT_TWO = BASE_IMG_URL + "assets/img/huoshao.6f747e78.png";
    public static final String IMG_HOME_DISCOUNT_THREE = BASE_IMG_URL + "assets/img/tuhao.01e1cbd3.png";
    //首页免费购区命名
    public static final String IMG_HOME_FREE_PURCHASE = BASE_IMG_URL + "assets/img/zhekou.24067916.jpg";
    public static final String IMG_HOME_SUPERMARKET = BASE_IMG_URL + "assets/img/sccs_img.cc7aa143.jpg";
    public static final String IMG_HOME_SHOP_KEEPER = BASE_IMG_URL + "assets/img/lvyou_20190925155628.9cd85be4.jpg";
    public static final String IMG_HOME_SHOP_KEEPER1 = BASE_IMG_URL + "assets/img/newwinimg.227cf4ad.png";
    public static final String IMG_HOME_SAUCE_WINE = BASE_IMG_URL + "assets/img/tour.9cd85be4.jpg";
    public static final String IMG_HOME_SAUCE_WINE1 = BASE_IMG_URL + "assets/img/WineHomeBackground.d23e4b92.png";
    public static final String IMG_HOME_WINE_INTEREST = BASE_IMG_URL + "assets/img/jiushui.70bbe293.jpg";
    public static final String IMG_HOME_WINE_INTEGRAL = BASE_IMG_URL + "assets/img/jiufen.df6256fa.jpg";
    //首页赠送权证区命名
    public static final String IMG_HOME_MANAGE_CENTER = BASE_IMG_URL + "assets/img/dibu.d70e200c.png";
    public static final String IMG_HOME_TASK = BASE_IMG_URL + "assets/img/taskBj.0934334d.png";
    public static final String IMG_HOME_TASK_HEAD = BASE_IMG_URL + "assets/img/lookrecode.2bde7ac3.png";
    public static final String IMG_HOME_TASK_ONE = BASE_IMG_URL + "assets/img/taskrule.6ece2daa.png";
    /**
     * Written out in full on another host instead of built from BASE_IMG_URL. Its text begins with
     * the value of IMG_GOODS but is not derived from it, so changing IMG_GOODS leaves this line
     * and the next unchanged.
     */
    public static final String IMG_HOME_TASK_ONE1 = "https://goods-bucket.example/admin/goods/0/alioss_0_2020102811543026651.png";
    public static final String IMG_HOME_TASK_ONE2 = "https://goods-bucket.example/admin/goods/0/alioss_0_2020102811543544223.png";
    public static final String IMG_HOME_TASK1 = BASE_IMG_URL + "assets/img/bluetask.ffd7368b.png";
    public static final String IMG_HOME_TASK2 = BASE_IMG_URL + "assets/img/simplebluetask.9df7d1e6.png";
    public static final String IMG_HOME_TASK_TITLE = BASE_IMG_URL + "assets/img/tuangouhuiyuan.5c42b8ef.png";
    public static final String IMG_HOME_GIF = BASE_IMG_URL + "assets/img/chou.1846c5c2.png";
    //个人中心轮播图占位命名
    public static final String IMG_ME1 = BASE_IMG_URL + "assets/img/choujiang.77e05652.png";
    public static final String IMG_ME2 = BASE_IMG_URL + "assets/img/duobao.5bc17a9c.png";
    public static final String IMG_ME3 = BASE_IMG_URL + "assets/img/sigin.8ae5a4c5.png";
    //logo图片占位
    public static final String IMG_LOGO = "https://logo-bucket.example/logobiao.png";

    // 商品图片地址
    public static final String IMG_GOODS = "https://goods-bucket.example/admin/goods/0/";

    // 积分
    public static final String INTEGRAL = "api/integral/list"; // 积分流水

    // 公告
    public static final String NOTICE = "api/article/details/"; // 公告详情
    /**
     * Ends in a fixed final segment, unlike NOTICE just above, whose trailing slash leaves room
     * for an appended segment.
     */
    public static final String NOTICE_LIST = "api/article/list/3"; // 公告列表

    // 地址
    public static final String ADDRESS_LIST = "api/city_list"; // 省市区数据
    // 银行卡
    public static final String BANK_CARD = "api/bank/list"; // 银行卡列表
    public static final String BANK_CARD_DELETE = "api/bank/del"; // 删除银行卡
    /**
     * Every bank-card entry is relative. The add and delete paths differ from the list path only
     * in the last segment.
     */
    public static final String BANK_CARD_ADD = "api/bank/add"; // 添加银行卡

    // 实名
    public static final String REAL_NAME = "api/user/realname"; // 实名认证

    // 合成权证
    public static final String WARRANT = BASE_URL + "index.php/home/warrant/warrant";
    /**
     * Within the warrant group the paths mix "index.php/Home/warrant" and
     * "index.php/home/warrant", and each keeps its own spelling. A new warrant endpoint should be
     * checked against the server path, not copied from a neighbour.
     */
    public static final String WARRANT_RATIO = BASE_URL + "index.php/Home/warrant/ratio"; // 合成手续费
    public static final String WARRANT_BUY = BASE_URL + "index.php/Home/warrant/buy_warrant"; // 购买权证
    public static final String WARRANT_CANCEL = BASE_URL + "index.php/home/warrant/cancelWarrant"; // 取消权证
    public static final String WARRANT_DELETE = BASE_URL + "index.php/home/warrant/delWarrant"; // 删除权证
    public static final String WARRANT_DETAIL = BASE_URL + "index.php/home/warrant/buyDetail"; // 权证购买详情
    public static final String WARRANT_END = BASE_URL + "index.php/home/warrant/endwarrant"; // 结束权证
    public static final String WARRANT_SALE = BASE_URL + "index.php/home/warrant/saleToSale"; // 权证出售
    public static final String WARRANT_UPLOAD = BASE_URL + "index.php/home/warrant/upload_pay_img"; // 上传支付凭证

    // 奖励
    public static final String REWARD = "http://wap.reward.example/static/img/reward.aa0614f.jpg";

    // 公司运营服务费跳转页面
    public static final String FUWU = BASE_URL + "Home/Index/agreement";
    // 手机验证码（修改手机号、设置支付）
    public static final String PHONE = "api/replace";
    // 兑换
    public static final String CONVERT = BASE_URL + "Home/Account/convert";
    // 执行兑换
    public static final String CONVERT_DO = BASE_URL + "Home/Account/do_convert";
    // 忘记登录密码
    public static final String PASSWORD_PHONE_FORGET = "api/register/reset";
    // 重置登录密码
    public static final String PASSWORD_PHONE_RESET = "api/setpwd";
    // 修改登录密码
    public static final String PASSWORD_RESET = BASE_URL + "Home/Pcenter/modifyPassword";
    // 设置支付密码
    public static final String PASSWORD_SET = BASE_URL + "Home/Pcenter/setPayPwd";
    // 修改支付密码
    public static final String PASSWORD_PAY = "api/setpaypwd";
    // 上传图片
    public static final String UPLOAD_IMG = "api/upload/image";
    // 保存收款二维码
    public static final String PAYMENT_SAVE = BASE_URL + "Home/Pcenter/saveOssImg";
    // 收款二维码展示
    public static final String PAYMENT = BASE_URL + "Home/Pcenter/myPaymentImg";
    // 店主推广分类展示
    public static final String CATEGORY = BASE_URL + "Home/class/category";
    // 产品跳转页面
    public static final String PRODUCT = BASE_URL + "Home/Goods/getProduct";
    // 领券中心（未领取的优惠券）数量
    public static final String COUPON = BASE_URL + "Home/Home/notReceivedCouponCount";
    //业务介绍分类
    public static final String BUSINESS_CATEGORY=BASE_URL + "Home/class/category";
    //业务介绍内容
    public static final String BUSINESS_INFORMATION=BASE_URL + "Home/class/navigation";
    //商铺申请跳转页面
    public static final String BUSINESS_APPLY1=BASE_URL + "Home/Store/apply_Step1";
    /**
     * Differs from BUSINESS_APPLY1 only in the step number. Likewise BUSINESS_CATEGORY and
     * BUSINESS_INFORMATION above produce the same strings as CATEGORY and NAVIGATION, though each
     * is written separately.
     */
    public static final String BUSINESS_APPLY2=BASE_URL + "Home/Store/apply_Step2";

    // 查找商铺
    public static final String STORE_LIST = BASE_URL + "Home/Account/storeList";

    // 我的钱包转账回显账号部分信息
    public static final String PURSE_MOBILE = BASE_URL + "Home/article/getUserInfoByMobile";
    // 用户申请推广冻结的保证金生成订单
    public static final String PURSE_ORDER = BASE_URL + "Home/article/db_order";
    // 在积分商城中，点击一件商品，再点击积分兑换，来生成订单
    public static final String ORDER_ADD = BASE_URL + "index.php/Home/Integral/integral_order";
    // 生成订单(其余)
    public static final String ORDER_ADD2 = BASE_URL + "index.php/Home/Order/orderBegin2";
    // 订单支付
    public static final String ORDER_PAY = BASE_URL + "index.php/Home/Pcenter/my_wallet";
    // 积分支付
    public static final String ORDER_PY = BASE_URL + "index.php/Home/Pcenter/setPayPwdCheck";
    /**
     * Produces the same URL as INTEGRAL_PAY at the end of the class. Other pairs also repeat a
     * value: ADDRESS_ADD with ADDRESS_EDIT, and GOODS_PAY with GOODS_ORDER_PAY. Each member of a
     * pair is an independent constant, so editing one leaves its twin as it was.
     */
    public static final String ORDER_P = BASE_URL + "index.php/Home/Integral/payIntegral";
    // 顶级发货管理商品交换记录转账代理商
    public static final String STORE_PAY = BASE_URL + "index.php/Home/Integral/payStore";
    // 支付信息
    public static final String ORDER_PAYINFO = BASE_URL + "index.php/Home/AlipayApp/PayInfo";
    // 支付宝充值
    public static final String ALIPAY_PAY = BASE_URL + "Home/Recharge/aliPayInfo";
    // 微信充值
    public static final String WECHAT_PAY = BASE_URL + "Home/pay/wxRechargepay";
    //微信录单支付
    public static final String ORDER_PAY_TO = BASE_URL + "Home/Order/getOrderPayInfo";

    //全部商品
    public static final String GOODS_SORT = BASE_URL + "Home/Home/goodsLit";
    // 微信支付
    public static final String WE_CHAt_PAY = "index.php/api/wxh5pay";

    //自提商品接口
    public static final String MY_GOODS_UP = BASE_URL + "Home/Account/doPickUpGoods";

    // 首页重点推荐商品
    public static final String HOME_PRODUCTS = "api/products";
    // 首页下派升级新版本app
    public static final String HOME_UPDATE = "index.php/api/update";

    // 退出登录
    public static final String LOGIN_OUT = "api/logout";
    // 消息通知列表
    public static final String NEWS_LIST = "api/user/noticelist";
    // 消息通知读取接口
    public static final String NEWS_READ = "api/user/isread";
    // 领券中心
    public static final String COUPONS = BASE_URL + "Home/Coupon/getUserCouponsList";
    // 领券中心领取优惠券
    public static final String COUPON_GET = BASE_URL + "Home/Coupon/getCoupon";

    // 商品详情颜色id获取接口
    public static final String GOODS_COLORID = BASE_URL + "Home/Goods/goodSpecsByGoodsId";

    // 我的地址
    public static final String ADDRESS = "api/address/list";
    // 添加地址
    public static final String ADDRESS_ADD = "api/address/edit";
    // 删除地址
    public static final String ADDRESS_DELETE = "api/address/del";
    // 修改地址
    public static final String ADDRESS_EDIT = "api/address/edit";
    // 设为默认地址
    public static final String ADDRESS_SET = "api/address/default/set";

    // 获取所有地址
    public static final String ADDRESS_ALL = BASE_URL + "Home/Pcenter/addressPlace";
    // 获取一级地址
    public static final String ADDRESS_INFO = BASE_URL + "Home/Pcenter/addinfo";

    // 根据地址ID获取地址信息
    public static final String MY_ADDRESS_INFO = "api/address/detail/";


    // 首页
    public static final String HOME_INDEX = "api/index";
    // 商品收藏
    public static final String GOODS_COLLECT = "api/collect/add";
    // 商品取消收藏
    public static final String GOODS_DELETE = "api/collect/del";
    // 收藏商品列表
    public static final String FAVORITE = "api/collect/user";
    // 商品收藏接口
    public static final String COLLECT = BASE_URL + "Home/Goods/listByGoodsArea";
    // 添加购物车
    public static final String CART_ADD = "api/cart/add";
    // 删除购物车
    public static final String CART_DELETE = "api/cart/del";
    // 购物车数量
    public static final String CART_NUMBER = "api/cart/num";
    // 查询购物车可购买数量
    public static final String CART_COUNT = "api/cart/count";
    // 结算购物车可购买数量
    public static final String CART_COUNT_BUY = "api/cart/min_buy_count";

    // 生成订单
    public static final String GOODS_ORDER_BUY = "api/order/create/";
    // 订单支付
    public static final String GOODS_PAY = "api/order/pay";
    // 获取订单费用详情
    public static final String GOODS_ORDER_CASH = "api/order/computed/";
    // 订单费用详情
    public static final String GOODS_ORDER = "api/order/confirm";
    // 获取订单详情
    public static final String ORDER_INFO = "api/order/detail/";
    // 取消订单
    public static final String ORDER_CANCEL = "api/order/cancel";
    // 订单确认
    public static final String ORDER_CONFIRM = "api/order/take";
    // 订单补差价确认支付密码
    public static final String ORDER_CHECK = "api/order/getcheck";
    // 订单补差价
    public static final String GOODS_ORDER_PAY = "api/order/pay";
    // 积分兑换商品快递费用确认
    public static final String INTEGRAL_PAY = BASE_URL + "index.php/Home/Integral/payIntegral";
}
