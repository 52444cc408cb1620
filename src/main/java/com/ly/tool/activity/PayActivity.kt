/*
 * Drives one purchase through these steps. onCreate loads the products, and pay() posts an order
 * with the stored credentials and the chosen product id, keeps orderNo and sends a PayReq to
 * WeChat. When a PayResultEventBus arrives, the order status is asked from the server, and onOrder
 * either stores the features and finishes or shows unpaid. Every request goes through call, which
 * runs it on the IO dispatcher inside lifecycleScope.
 */
package com.ly.tool.activity

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ly.tool.adapter.ProductAdapter
import com.ly.tool.net.AccountApi
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xingzhigaoqingdittu.zuoshou.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the billing server's products, orders the chosen one and hands the order to WeChat, then
 * asks the server whether the order is paid whenever WeChat reports a payment result
 * (PayResultEventBus).
 */
class PayActivity : AppCompatActivity() {

    private lateinit var adapter: ProductAdapter
    private lateinit var payState: TextView
    /**
     * Null until an order is created, then refreshed from each status reply; onPayResult ignores
     * results while it is null.
     */
    private var orderNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        payState = findViewById<TextView>(R.id.tvPayState)!!
        // The listener is empty; the selection is read from adapter.selected.
        adapter = ProductAdapter(this, object : ProductAdapter.OnSelectListener {})
        findViewById<RecyclerView>(R.id.rvProducts)!!.apply {
            layoutManager = LinearLayoutManager(this@PayActivity)
            adapter = this@PayActivity.adapter
        }
        findViewById<TextView>(R.id.tvPay)!!.setOnClickListener { pay() }
        // Unregistered in onDestroy, so payment results reach onPayResult only while this activity
        // exists.
        EventBus.getDefault().register(this)
        call({ AccountApi.request<DataResponse<List<ProductVO>>>("/product/list") }) { response ->
            val products = response.data
            // The first product is chosen until another one is tapped.
            products.firstOrNull()?.let {
                // Sets both the item's flag and the adapter's selection, so pay() works without a
                // tap.
                it.checked = true
                adapter.setSelected(it)
            }
            adapter.setProducts(products)
        }
    }

    private fun pay() {
        // Null when the product list was empty or failed to load.
        val product = adapter.selected
        if (product == null) {
            Toast.makeText(this, R.string.pay_choose_product, Toast.LENGTH_SHORT).show()
            return
        }
        val body = mapOf(
            "userName" to ConfigManager.getUsername(),
            "password" to ConfigManager.getUserInfo().password,
            "productId" to product.id
        )
        call({ AccountApi.request<DataResponse<AccountApi.Order>>("/pay/order", body) }) {
            // Stored before the hand-off to WeChat, so a later result event can query this order.
            orderNo = it.data.orderNo
            if (!sendToWeChat(it.data)) Toast.makeText(this, R.string.pay_wechat_missing, Toast.LENGTH_SHORT).show()
        }
    }

    /** Asks WeChat to pay the order; false when WeChat is not installed or refuses the request. */
    private fun sendToWeChat(order: AccountApi.Order): Boolean {
        val appId = ConfigManager.getInstance().getConfig("wxappId", "")
        val api = WXAPIFactory.createWXAPI(this, appId)
        // The app is registered before the install check and the request.
        api.registerApp(appId)
        if (!api.isWXAppInstalled) return false
        return api.sendReq(PayReq().also {
            it.appId = order.appId
            it.partnerId = order.partnerId
            it.prepayId = order.prepayId
            it.nonceStr = order.nonceStr
            it.timeStamp = order.timeStamp
            it.packageValue = order.packageValue
            it.sign = order.sign
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: PayResultEventBus) {
        // The event's content is not read; the payment state is always asked from the server.
        val order = orderNo ?: return
        call({ AccountApi.request<DataResponse<AccountApi.Order>>("/pay/status?orderNo=$order") }) { onOrder(it.data) }
    }

    private fun onOrder(order: AccountApi.Order) {
        orderNo = order.orderNo
        if (order.paid) {
            // A null feature list is stored as empty.
            ConfigManager.setFeatures(order.features ?: emptyList())
            // Posted before finish, so subscribers such as the NMEA page refresh their VIP tip.
            EventBus.getDefault().post(PaySucceedEventBus())
            Toast.makeText(this, R.string.pay_succeed, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            payState.setText(R.string.pay_unpaid)
            Toast.makeText(this, R.string.pay_unpaid, Toast.LENGTH_SHORT).show()
        }
    }

    /** Runs the request off the main thread and hands a successful answer to [onSuccess]. */
    private fun <T : DataResponse<*>> call(request: () -> T, onSuccess: (T) -> Unit) {
        // lifecycleScope cancels the coroutine on destroy, so onSuccess never runs on a finished
        // activity.
        lifecycleScope.launch {
            val response = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: Exception) {
                // A thrown request shows a toast with a fixed prefix and the exception message,
                // and onSuccess is skipped.
                Toast.makeText(this@PayActivity, "网络错误：" + e.message, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // A reply that reports failure shows its message instead.
            if (response.success()) onSuccess(response)
            else Toast.makeText(this@PayActivity, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
