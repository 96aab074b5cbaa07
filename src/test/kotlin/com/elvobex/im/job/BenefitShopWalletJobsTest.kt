/*
 * Runs the public benefit, shop and wallet flows end to end under Robolectric, each starting from
 * the main tab that opens it through signedInOn. Every test serves JSON answers per path, taps
 * what a user would tap, and follows each new screen with next. After each step it asserts the
 * form or query the app sent, the toast, or the texts shown. Some paths are never served. For
 * those, the test checks only the request the app sent, since the server records it either way.
 * Ids travel from the served answers into later requests, and the tests assert that chain: a
 * project id, a spec's unique key, an order key, an address id, a card id.
 */
package com.elvobex.im.job

import android.widget.EditText
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.StandInRule
import com.elvobex.im.signedInOn
import com.elvobex.im.tappedItem
import com.elvobex.im.ui.activity.BenefitProjectDetailsActivity
import com.elvobex.im.ui.activity.RechargeOrderDetailsActivity
import com.elvobex.im.ui.activity.RequestShopOrderActivity
import com.elvobex.im.ui.activity.ShopAfterSaleDetailsActivity
import com.elvobex.im.ui.activity.ShopDetailsActivity
import com.elvobex.im.ui.activity.StuDonationDetailsActivity
import com.elvobex.im.ui.activity.StuDonationListActivity
import com.elvobex.im.ui.activity.StuDonationSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Public benefit, shop and wallet, each from the tab that opens it. */
@RunWith(RobolectricTestRunner::class)
class BenefitShopWalletJobsTest {
    /**
     * A new rule per test gives each test its own data folder and server.
     */
    @get:Rule
    val api = StandInRule()

    @Test
    fun benefitProjectTakesADonationAndTheStudentListOpensTheTappedStudent() = with(api) {
        // helpData holds one project with id 301. Tapping its title must carry that id into the
        // detail request.
        serve("gongyi/public_welfare/indexv2", """{"code":1,"msg":"","data":{"banner":[],"money":"100","juankuan_cishu":"3","xiangmu_num":"1",
            "helpData":[{"id":301,"cover":"","title":"山区孩子的美术课","intro":"添置画具","get_money":"10","target_money":"50","still_short_money":"40","rate":"0.2"}],
            "zhanlandata":[],"notice":[]}}""")
        serve("gongyi/public_welfare/getHelpDetailv2", """{"code":1,"msg":"","data":{"id":301,"cover":"","title":"山区孩子的美术课","likes":1,"shares":0,
            "juankuan_xieyi_url":"","progress":[{"id":1,"create_time":"2024-05-01","content":"画具已送到学校","imgs":[]}],"juankuan_list":[],"juankuan_lunbo":[]}}""")
        val main = signedInOn(R.id.tab_benefit)
        // tappedItem climbs from the title text to the nearest ancestor that has a click listener,
        // which is the list row.
        assertTrue(tappedItem(main.window.decorView, "山区孩子的美术课"))
        val project = next(main) as BenefitProjectDetailsActivity
        // The id arrives as the query string "301".
        assertEquals("301", requests("gongyi/public_welfare/getHelpDetailv2").single().query["id"])
        assertTrue(texts(project.window.decorView).contains("画具已送到学校"))

        click(project.findViewById(R.id.tvDonation))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etCustomMoney).setText("") // a cleared amount is refused, not read as a number
        click(dialog.findViewById(R.id.tvSubmit))
        // The empty amount is refused with this toast, and the flow does not go on to the order
        // page.
        assertEquals("捐款金额不能小于0哦", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.etCustomMoney).setText("50")
        // The click toggles the donation protocol box on. Submitting then goes through, and the
        // amount 50 opens the order page.
        click(dialog.findViewById(R.id.cbDonationProtocol))
        click(dialog.findViewById(R.id.tvSubmit))
        val order = next(project) as RechargeOrderDetailsActivity
        // The amount shows as "￥50.0", and it is also posted as money "50.0" below.
        assertTrue(texts(order.window.decorView).containsAll(listOf("公益捐款", "￥50.0")))
        click(order.findViewById(R.id.tvConfirm))
        settle()
        // scene 9 and pay_channel alipay come from the app itself, not from any served answer. The
        // project id 301 is carried through from the detail page.
        assertEquals(mapOf("id" to "301", "pay_channel" to "alipay", "scene" to "9", "money" to "50.0", "is_dingyue" to "0"),
            requests("apppay/payPageAjax").single().form)

        // The school's page is opened with the intent the benefit page builds (PublicBenefitFragment has no host).
        serve("gongyi/public_welfare/getSchoolCharitableDetail", """{"code":1,"msg":"","data":{"id":501,"title":"希望小学","sub_title":"","content":"",
            "cover":"","bottom_img":"","juankuan_xieyi_url":"","juankuan_list":[],"items":[{"help_id":501,"id":61,"title":"第一期","studentList":[{"id":7001,"cover":"","name":"小明"}]}]}}""")
        serve("gongyi/public_welfare/getHelpStudentList", """{"code":1,"msg":"","data":{"current_page":1,"last_page":1,"per_page":10,"total":1,
            "data":[{"id":7002,"cover":"","name":"小红"}]}}""")
        StuDonationDetailsActivity.actionStart(main, 501)
        // next builds the school page from the intent that actionStart gave main.
        val school = next(main)
        assertTrue(tapped(school.window.decorView, "更多"))
        val list = next(school) as StuDonationListActivity
        // The list query pairs the school id 501 with id 61 of the first served item. first is
        // used because the list may ask more than once.
        assertEquals(mapOf("page" to "1", "id" to "501", "item_id" to "61"), requests("gongyi/public_welfare/getHelpStudentList").first().query)
        // The row tapped is the one from the list answer (id 7002), not the one from the school
        // answer (id 7001).
        assertTrue(tappedItem(list.window.decorView, "小红"))
        next(list) as StuDonationSingleActivity
        // The detail request carries the tapped student's id 7002.
        assertEquals("7002", requests("gongyi/public_welfare/getStudentDetail").single().query["id"])
    }

    @Test
    fun shopGoodsGoThroughSpecCartAndOrderToThePayPageAndANewAddressKeepsItsArea() = with(api) {
        // modou_goods holds the one goods that free exchange shows, with its modou price 300 shown
        // as "300墨豆".
        serve("shop/index/getShopIndexData", """{"code":1,"msg":"","data":{"banner":[],"leixing":[],"tag":[{"imgurl":""},{"imgurl":""}],
            "magic_cube":{"left1":[],"right1":[{"id":"1","cover":"","islive":0,"live_id":0,"views":0},{"id":"2","cover":"","islive":0,"live_id":0,"views":0}],
            "right2":[{"id":"3","cover":"","islive":0,"live_id":0,"views":0},{"id":"4","cover":"","islive":0,"live_id":0,"views":0}]},
            "modou_goods":[{"id":8401,"cover":"","name":"竹制笔帘","modou":"300","price":"29.00"}]}}""")
        // One spec group with two values, and stock 9. The stock later caps the cart count.
        serve("shop/goods/getGoodsDetail", """{"code":1,"msg":"","data":{"is_live":0,"live_id":0,"reply_count":0,"reply_rate":"100","reply_list":[],"tjlist":[],
            "product_attr":[{"attr_name":"尺寸","attr_value":[{"attr":"大号"},{"attr":"小号"}]}],
            "goodsInfo":{"id":8401,"name":"竹制笔帘","cover":"","content":"","price":"29.00","vip_price":"25.00","ot_price":"39.00","postage":"0","remark":"",
            "slider":[],"stock":9,"stock_sales":3,"minbuy":0,"maxbuy":0,"merch_id":1,"is_collect":0,"is_like":0,"is_postage_free":1}}}""")
        // unique "u-1" from this answer is the value that the cart add sends as unique_id.
        serve("shop/goods/getGoodsAttrValue", """{"code":1,"msg":"","data":{"image":"","ot_price":"39.00","price":"29.00","stock":9,"suk":"大号","unique":"u-1","vip_price":"25.00"}}""")
        serve("shop/cart/cart_count", """{"code":1,"msg":"","data":{"count":0}}""")
        serve("shop/cart/add", """{"code":1,"msg":"","data":{"cartId":"c-1","msg":""}}""")
        serve("shop/cart/getCartList", """{"code":1,"msg":"","data":{"data":[{"cart_id":"c-1","cart_num":1,"goods_id":8401,"goods_name":"竹制笔帘","is_choose":false,
            "attrInfo":{"image":"","ot_price":"39.00","price":"29.00","suk":"大号","vip_price":"25.00","stock":9}}]}}""")
        // order_confirm serves orderKey k-1 and one default address with id 71, and order_create
        // must send both.
        serve("shop/order/order_confirm", """{"code":1,"msg":"","data":{"orderKey":"k-1",
            "addressInfo":[{"id":71,"real_name":"李四","phone":"13900000000","province":"上海市","city":"上海市","district":"黄浦区","detail":"南京路2号","addstr":"上海市黄浦区南京路2号","is_default":1}],
            "cartInfo":[{"cart_id":"c-1","cart_num":1,"goods_id":8401,"goods_name":"竹制笔帘","is_choose":true,"truePrice":"29.00","xiaoji":"29.00",
            "attrInfo":{"image":"","ot_price":"39.00","price":"29.00","suk":"大号","vip_price":"25.00"}}],
            "priceGroup":{"storePostage":"0","totalEndPrice":"29.00","totalPrice":"29.00","vipPrice":"25.00"}}}""")
        val main = signedInOn(R.id.tab_shop)
        assertTrue("free exchange shows the served goods", texts(main.window.decorView).containsAll(listOf("竹制笔帘", "300墨豆")))
        assertTrue(tappedItem(main.window.decorView, "竹制笔帘"))
        val goods = next(main) as ShopDetailsActivity
        assertEquals("8401", requests("shop/goods/getGoodsDetail").single().query["id"])

        click(goods.findViewById(R.id.tvJoinShoppingCart))
        val spec = ShadowDialog.getLatestDialog()
        // Tapping the spec value posts it as attr[]. The answer then gives the unique key used by
        // the add.
        assertTrue(tappedItem(spec.window!!.decorView, "大号"))
        settle()
        assertEquals("大号", requests("shop/goods/getGoodsAttrValue").single().form["attr[]"])
        click(spec.findViewById(R.id.tvConfirm))
        settle()
        // The add sends one piece with new 0 and the unique key from the spec answer.
        assertEquals(mapOf("goods_id" to "8401", "cart_num" to "1", "new" to "0", "unique_id" to "u-1"), requests("shop/cart/add").single().form)
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast())

        click(goods.findViewById(R.id.flShoppingCart))
        val cart = next(goods)
        serve("shop/cart/num", """{"code":1,"msg":"","data":{"status":0}}""")
        click(cart.findViewById(R.id.flPlus))
        // A num answer with status 0 is refused. The app then posts the stock count again, so more
        // than one request must come in.
        idleUntil { requests("shop/cart/num").size > 1 } // refused: the cart posts the stock count, until the server takes it
        assertEquals("选择数量高于库存，已改为库存数量", ShadowToast.getTextOfLatestToast())
        serve("shop/cart/num", """{"code":1,"msg":"","data":{"status":200}}""")
        // Once status 200 is served, settle runs until no new requests arrive. The
        // refuse-and-repost cycle therefore has to stop.
        settle()
        // The count is corrected to 9, the served stock, and 9 is also what the last request sent.
        assertEquals("the row shows the count corrected to the stock", "9", cart.findViewById<TextView>(R.id.tvNum).text.toString())
        assertEquals(mapOf("cart_id" to "c-1", "number" to "9"), requests("shop/cart/num").last().form)
        // The row is selected before checking out, then tvBalance opens the order page.
        click(cart.findViewById(R.id.ivSelect))
        click(cart.findViewById(R.id.tvBalance))
        val order = next(cart) as RequestShopOrderActivity

        // An empty address list leaves only the create button on the addresses page.
        serve("shop/address/address_list", """{"code":1,"msg":"","data":{"current_page":1,"last_page":1,"per_page":10,"total":0,"data":[]}}""")
        click(order.findViewById(R.id.cvReceiverAddress))
        val addresses = next(order)
        click(addresses.findViewById(R.id.tvCreateAddress))
        val edit = next(addresses)
        edit.findViewById<EditText>(R.id.etConsignee).setText("张三")
        edit.findViewById<EditText>(R.id.etPhone).setText("13800000000")
        edit.findViewById<EditText>(R.id.etAddress).setText("长安街1号")
        click(edit.findViewById(R.id.tvSave))
        // Saving with no area chosen is refused with this toast.
        assertEquals("请设置地址", ShadowToast.getTextOfLatestToast())
        click(edit.findViewById(R.id.tvArea))
        // The area picker's "确定" confirms its default province, city and district, which the form
        // below must carry.
        assertTrue(tapped(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        click(edit.findViewById(R.id.tvSave))
        settle()
        // A new address is posted with id 0 and is_default 0.
        assertEquals(mapOf("id" to "0", "real_name" to "张三", "phone" to "13800000000", "province" to "北京市", "city" to "市辖区",
            "district" to "东城区", "detail" to "长安街1号", "is_default" to "0"), requests("shop/address/address_edit").single().form)

        serve("shop/order/order_create", """{"code":1,"msg":"","data":{"msg":"","order_id":9901,"status":1}}""")
        click(order.findViewById(R.id.tvConfirm))
        settle()
        // addressId is 71, the address that order_confirm served, and orderkey is the served k-1.
        assertEquals(mapOf("orderkey" to "k-1", "addressId" to "71", "live_id" to "0"), requests("shop/order/order_create").single().form)
        val pay = next(order) as RechargeOrderDetailsActivity
        // The pay page shows the goods order title and the served price 29.00.
        assertTrue(texts(pay.window.decorView).containsAll(listOf("商品订单", "￥29.00")))
    }

    @Test
    fun anAfterSaleOrdersProgressOpensItsAfterSaleDetails() = with(api) {
        // The fifth count is 1, and the order list serves one order with status -1 and type -1.
        // That order offers "查看进度".
        serve("shop/order/order_tongji", """{"code":1,"msg":"","data":{"tongji":[0,0,0,0,1]}}""")
        serve("shop/order/order_lists", """{"code":1,"msg":"","data":{"current_page":1,"last_page":1,"per_page":10,"total":1,"data":[{"id":9902,"order_no":"S-9902",
            "pay_price":"29.00","paid":1,"status":-1,"cart_id":"c-1","total_postage":"0","leixing":{"statusstr":"售后","type":-1},
            "cartInfo":[{"cart_num":1,"cover":"","goods_id":8401,"goods_name":"竹制笔帘","price":"29.00","statusstr":"","suk":"大号"}]}]}}""")
        val main = signedInOn(R.id.tab_shop)
        // llMyHome opens the order centre, and llAfterSale opens its order list.
        click(main.findViewById(R.id.llMyHome))
        val center = next(main)
        click(center.findViewById(R.id.llAfterSale))
        val orders = next(center)
        assertTrue(tapped(orders.window.decorView, "查看进度"))
        next(orders) as ShopAfterSaleDetailsActivity
        // The detail request uses the order's numeric id 9902, not its order number.
        assertEquals("9902", requests("shop/aftersale/afterSaleDetail").single().query["id"])
    }

    @Test
    fun commissionWithdrawalRefusesAnEmptyAmountThenAppliesWithTheChosenCard() = with(api) {
        // isagent 1 lets the broker page open, and commission_ok "300.00" must show as "￥300.00".
        serve("agent/check_agent", """{"code":1,"msg":"","data":{"isagent":1}}""")
        serve("agent/index", """{"code":1,"msg":"","data":{"commission_ok":"300.00","commission_history":"0","commission_lock":"0"}}""")
        serve("agent/get_commission_detail", """{"code":1,"msg":"","data":{"commission_total":300.0,"commission_ok":300.0,"commission_history":0.0,"commission_lock":0.0}}""")
        serve("agent/my_commission", """{"code":1,"msg":"","data":{"current_page":1,"last_page":1,"per_page":10,"total":0,"data":[]}}""")
        // One bank card with id 12 is served. Tapping its bank name selects it, and the apply
        // request then sends its id as bankid.
        serve("agent/get_bankcard_list", """{"code":1,"msg":"","data":{"data":[{"id":12,"bank":"ICBC","bankcard":"6222020200001234","bankicon":"",
            "bankname":"工商银行","createtime":"","mobile":"13800000000","realname":"张三","user_id":10086}]}}""")
        serve("agent/apply", """{"code":1,"msg":"","data":{"remain_money":200.0}}""")
        val main = signedInOn(R.id.tab_mine)
        click(main.findViewById(R.id.llBroker))
        val broker = next(main)
        assertTrue(texts(broker.window.decorView).contains("￥300.00"))
        click(broker.findViewById(R.id.flMyCommission))
        val commission = next(broker)
        click(commission.findViewById(R.id.tvWithdrawal))
        val withdrawal = next(commission)
        // With no amount entered, the app refuses with a toast and sends nothing.
        click(withdrawal.findViewById(R.id.btnAffirmWithdrawal))
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(requests("agent/apply").isEmpty())

        assertTrue(tappedItem(withdrawal.window.decorView, "工商银行"))
        withdrawal.findViewById<EditText>(R.id.etWithdrawal).setText("100")
        click(withdrawal.findViewById(R.id.btnAffirmWithdrawal))
        settle()
        // The form carries the chosen card id and the amount exactly as typed.
        assertEquals(mapOf("bankid" to "12", "money" to "100"), requests("agent/apply").single().form)
        // The result is shown in a dialog, so the test matches its text by substring.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "申请提现成功" in it })
    }

    @Test
    fun aBrokerApplicationUnderReviewIsToldSo() = with(api) {
        // isagent 2 stands for an application under review. Opening the broker row must then show
        // a dialog that mentions "审核".
        serve("agent/check_agent", """{"code":1,"msg":"","data":{"isagent":2}}""")
        val main = signedInOn(R.id.tab_mine)
        click(main.findViewById(R.id.llBroker))
        next(main)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "审核" in it })
    }
}
