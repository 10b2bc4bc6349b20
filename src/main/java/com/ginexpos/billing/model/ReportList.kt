package com.ginexpos.billing.model

/** One order; balanceAmount = totalAmount - paidAmount. */
data class ReportList(
    var id: Int? = null,
    var billNo: String? = null,
    var orderDate: String? = null,
    var employeeName: String? = null,
    var customerName: String? = null,
    var customerNumber: String? = null,
    var customerAddress: String? = null,
    var items: List<OrderItem>? = null,
    var subTotal: String? = null,
    var discountAmount: String? = null,
    var taxAmount: String? = null,
    var otherCharges: String? = null,
    var creditAmount: String? = null,
    var totalAmount: String? = null,
    var paidAmount: String? = null,
    var balanceAmount: String? = null,
    var cashAmount: String? = null,
    var upiAmount: String? = null,
    var paymentMode: String? = null,
    var paymentStatus: String? = null
)
