/*
 * Declares the billing backend's HTTP routes as a Retrofit service interface, one abstract method
 * per route, with no bodies and no state of its own. Retrofit generates the implementation at
 * runtime, and each method only returns an unexecuted Call. Nothing is sent until the caller runs
 * execute() or enqueue() on that Call. Request models go out through whatever converter the
 * Retrofit instance was built with, and the response is decoded into the Call's type parameter.
 * Authenticated routes take the token as an argument on every call, because the interface keeps
 * nothing between requests.
 */
package app.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.ginexpos.billing.model.AddProductInput
import com.ginexpos.billing.model.AddProductOutput
import com.ginexpos.billing.model.AppControlDetailsOutput
import com.ginexpos.billing.model.CategoryOutput
import com.ginexpos.billing.model.CategorySequenceInput
import com.ginexpos.billing.model.CustomerDetailsOutput
import com.ginexpos.billing.model.DashboardOutput
import com.ginexpos.billing.model.EmpOutput
import com.ginexpos.billing.model.Input
import com.ginexpos.billing.model.InputField
import com.ginexpos.billing.model.LoginInput
import com.ginexpos.billing.model.LoginOutput
import com.ginexpos.billing.model.LowStockProductOutput
import com.ginexpos.billing.model.NewProductOutput
import com.ginexpos.billing.model.OrderDetailsOutput
import com.ginexpos.billing.model.PdfOutput
import com.ginexpos.billing.model.PlaceOrder
import com.ginexpos.billing.model.PlanDetailsOutput
import com.ginexpos.billing.model.PosFeaturesDetailsOutput
import com.ginexpos.billing.model.PrinterOutput
import com.ginexpos.billing.model.ProductInput
import com.ginexpos.billing.model.ProductReportOutput
import com.ginexpos.billing.model.ProfileOutput
import com.ginexpos.billing.model.ReportOutput
import com.ginexpos.billing.model.SaleReportOutput
import com.ginexpos.billing.model.SearchInput
import com.ginexpos.billing.model.SequenceInput
import com.ginexpos.billing.model.ShopPlanDetailsOutput
import com.ginexpos.billing.model.StatusResponse
import com.ginexpos.billing.model.StatusUpdateInput
import com.ginexpos.billing.model.StockProductOutput
import com.ginexpos.billing.model.SubCategoryOutput
import com.ginexpos.billing.model.SubCategorySequenceInput
import com.ginexpos.billing.model.UnitOutput
import com.ginexpos.billing.model.UpdateOrderInput

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Route strings such as "login" are relative, so Retrofit resolves them against the base URL of
 * the builder that creates this interface. Retrofit rejects a base URL that does not end in a
 * slash, so these paths always append to it.
 */
interface BillingApi {
    @Headers("Accept:application/json; charset=UTF-8")
    @GET("app_control")
    fun getAppControl() : Call<AppControlDetailsOutput>

    /**
     * If jwtToken is null, Retrofit skips the header instead of sending an empty one, so the
     * server receives an unauthenticated GET.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @GET("logout")
    fun logout(
        @Header("authorization") jwtToken: String?
    ): Call<StatusResponse>

    /**
     * login sends LoginInput as the body with no authorization header. Like every Call here, the
     * returned Call can run only once, so a retry needs call.clone() rather than a second
     * execute().
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("login")
    fun login(
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>


    /**
     * getCities and getPrinterSizes both decode into PrinterOutput, so a change to that model's
     * fields affects both routes.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @GET("get_city")
    fun getCities() : Call<PrinterOutput>


    /**
     * This is an unauthenticated GET with no parameters, so the request carries only the static
     * Accept header.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @GET("pos_features")
    fun getPosFeatures() : Call<PosFeaturesDetailsOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @GET("printer_sizes")
    fun getPrinterSizes() : Call<PrinterOutput>

    /**
     * Apart from logout, this is the only GET that sends the token. It has no body, so the request
     * carries nothing but the two headers.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @GET("employee_list")
    fun getEmployeeList(
        @Header("authorization") jwtToken: String?
    ): Call<EmpOutput>

    /**
     * register uses the same request and response models as login and differs only by route, so
     * editing LoginInput or LoginOutput changes both payloads.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("register")
    fun register(
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * verifyOtp sends the token and a LoginInput body together. A null token drops only the
     * header, and the body is still sent.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("verify_otp")
    fun verifyOtp(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>


    /**
     * editProfile, updateProfile and editEmpProfile share one signature and differ only in the
     * route they post to.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_profile")
    fun editProfile(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("new_edit_profile")
    fun updateProfile(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_emp_profile")
    fun editEmpProfile(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    /**
     * The body type matches the profile routes, but this route decodes into StatusResponse instead
     * of LoginOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("subscription_update")
    fun updateSubscription(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<StatusResponse>

    /**
     * forgotPassword, changePassword and verifyForgotPasswordOtp all take a nullable token, so
     * each can be called without one.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("forgot_password")
    fun forgotPassword(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("change_password")
    fun changePassword(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("verify_otp_forgot_password")
    fun verifyForgotPasswordOtp(@Header("authorization") jwtToken: String?, @Body dashboardInput: LoginInput): Call<LoginOutput>

    /**
     * my_profile and dashboard fetch data but are POSTs, because the generic Input body carries
     * their request parameters.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("my_profile")
    fun getMyProfile(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<ProfileOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("dashboard")
    fun getDashboard(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<DashboardOutput>

    /**
     * order_list and mobile_no_based_search_order both decode into ReportOutput, so the same list
     * handling can serve both results.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("order_list")
    fun getOrderList(@Header("authorization") jwtToken: String?, @Body input: Input): Call<ReportOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("order_detail")
    fun getOrderDetail(@Header("authorization") jwtToken: String?, @Body reportInput: Input): Call<OrderDetailsOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("mobile_no_based_search_order")
    fun searchOrdersByMobile(@Header("authorization") jwtToken: String?, @Body input: Input): Call<ReportOutput>

    /**
     * Unlike the other order searches, this route decodes into StatusResponse.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("search_order")
    fun searchOrders(@Header("authorization") jwtToken: String?, @Body input: Input): Call<StatusResponse>

    /**
     * deleteOrder takes an InputField body, while the category, product and unit deletes take
     * StatusUpdateInput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_order")
    fun deleteOrder(@Header("authorization") jwtToken: String?, @Body dashboardInput: InputField): Call<StatusResponse>

    /**
     * get_category and items_get_all_category share request and response types, so only the route
     * decides which category set comes back.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_category")
    fun getCategory(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<CategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("items_get_all_category")
    fun getAllItemCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<CategoryOutput>

    @Multipart
    @POST("add_category")
    fun addCategory(
        @Header("authorization") jwtToken: String?,
        @Part image: ArrayList<MultipartBody.Part>?,
        @Part("category_name") type: RequestBody,
        @Part("status") status: RequestBody
    ): Call<StatusResponse>

    /**
     * Parts are written in parameter order, so the image parts come first, followed by
     * category_id, category_name and status.
     */
    @Multipart
    @POST("edit_category")
    fun editCategory(@Header("authorization") jwtToken: String?,
                     @Part image: ArrayList<MultipartBody.Part>?,
                     @Part("category_id") category_id: RequestBody,
                     @Part("category_name") category_name: RequestBody,
                     @Part("status") status: RequestBody
    ): Call<StatusResponse>

    /**
     * delete_category and category_status_update both send StatusUpdateInput, so that model's
     * fields have to serve both operations.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_category")
    fun deleteCategory(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_status_update")
    fun updateCategoryStatus(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * Each level has its own sequence body: CategorySequenceInput here, SubCategorySequenceInput
     * for sub-categories and SequenceInput for products.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_seq_update")
    fun updateCategorySequence(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: CategorySequenceInput
    ): Call<StatusResponse>

    /**
     * The four sub-category list routes all send Input and decode into SubCategoryOutput, and they
     * differ only by route.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_sub_category")
    fun getSubCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<SubCategoryOutput>

    /**
     * Sub-category edits are sent as a JSON InputField body, not as multipart like the category
     * add and edit.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_sub_category")
    fun editSubCategory(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("all_sub_category")
    fun getAllSubCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<SubCategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_all_sub_category")
    fun getCategoryAllSubCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<SubCategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_sub_category")
    fun getCategorySubCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<SubCategoryOutput>

    /**
     * get_product and get_pos_product share request and response models, so only the route selects
     * which product list comes back.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_product")
    fun getProduct(
        @Header("authorization") jwtToken: String?,
        @Body productInput: ProductInput
    ): Call<NewProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_pos_product")
    fun getPosProduct(
        @Header("authorization") jwtToken: String?,
        @Body productInput: ProductInput
    ): Call<NewProductOutput>

    /**
     * A single product's details decode into AddProductOutput, not NewProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("single_product_detail")
    fun getSingleProductDetail(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: InputField
    ): Call<AddProductOutput>

    /**
     * addSubCategory posts the same InputField type that editSubCategory uses.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_sub_category")
    fun addSubCategory(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_sub_category")
    fun deleteSubCategory(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("subcategory_status_update")
    fun updateSubCategoryStatus(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("sub_category_seq_update")
    fun updateSubCategorySequence(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: SubCategorySequenceInput
    ): Call<StatusResponse>

    /**
     * Product ordering is sent as a SequenceInput body through this separate route.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_seq_update")
    fun updateProductSequence(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: SequenceInput
    ): Call<StatusResponse>

    /**
     * addProduct and editProduct both send a JSON AddProductInput and return only a
     * StatusResponse.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_product")
    fun addProduct(@Header("authorization") jwtToken: String?, @Body dashboardInput: AddProductInput): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_product")
    fun editProduct(@Header("authorization") jwtToken: String?, @Body dashboardInput: AddProductInput): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_status_update")
    fun updateProductStatus(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * If image is null, Retrofit adds no part. OkHttp then refuses to build a multipart body with
     * zero parts, so the call fails before it reaches the server.
     */
    @Multipart
    @POST("add_shop_image")
    fun addShopImage(
        @Header("authorization") jwtToken: String?,
        @Part image: MultipartBody.Part?
    ): Call<StatusResponse>

    /**
     * updateOrderPayment and shareInvoice share UpdateOrderInput. share_invoice is the only route
     * that decodes into PdfOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("update_order_payment")
    fun updateOrderPayment(
        @Header("authorization") jwtToken: String?,
        @Body updateOrderInput: UpdateOrderInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("share_invoice")
    fun shareInvoice(
        @Header("authorization") jwtToken: String?,
        @Body updateOrderInput: UpdateOrderInput
    ): Call<PdfOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_product")
    fun deleteProduct(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * createOrder and editOrder post the same PlaceOrder body and differ only by route.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("create_order")
    fun createOrder(@Header("authorization") jwtToken: String?, @Body placeOrder: PlaceOrder): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_order")
    fun editOrder(@Header("authorization") jwtToken: String?, @Body placeOrder: PlaceOrder): Call<StatusResponse>

    /**
     * get_stock_product, stock_search_product, inventry_search_product and get_all_product all
     * decode into StockProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_stock_product")
    fun getStockProducts(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<StockProductOutput>

    /**
     * The stock category list returns the same CategoryOutput as get_category.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("stock_category")
    fun getStockCategories(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<CategoryOutput>

    /**
     * updateStockProduct sends StatusUpdateInput, the same body type used by the status and delete
     * routes.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("update_stock_product")
    fun updateStockProduct(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("stock_search_product")
    fun searchStockProducts(
        @Header("authorization") jwtToken: String?,
        @Body searchInput: SearchInput
    ): Call<StockProductOutput>

    /**
     * The path string is sent exactly as written, so its spelling has to match the server's route.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("inventry_search_product")
    fun searchInventoryProducts(
        @Header("authorization") jwtToken: String?,
        @Body searchInput: SearchInput
    ): Call<StockProductOutput>

    /**
     * This search decodes into NewProductOutput, unlike the stock and inventory searches.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("search_product")
    fun searchProducts(
        @Header("authorization") jwtToken: String?,
        @Body searchInput: SearchInput
    ): Call<NewProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_all_product")
    fun getAllProducts(
        @Header("authorization") jwtToken: String?,
        @Body input: Input
    ): Call<StockProductOutput>

    /**
     * The customer list is fetched with the generic Input body and decodes into
     * CustomerDetailsOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("customer_list")
    fun getCustomerList(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: Input
    ): Call<CustomerDetailsOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("recommended_status_update")
    fun updateRecommendedStatus(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * get_plans returns the plans as PlanDetailsOutput, while shop_subscription_details returns
     * ShopPlanDetailsOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_plans")
    fun getPlans(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: Input
    ): Call<PlanDetailsOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("shop_subscription_details")
    fun getShopSubscriptionDetails(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: Input
    ): Call<ShopPlanDetailsOutput>

    /**
     * requestPlan posts an InputField and gets back only a status.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_plan_request")
    fun requestPlan(@Header("authorization") jwtToken: String?, @Body dashboardInput: InputField): Call<StatusResponse>

    /**
     * add_unit and edit_unit both post InputField, and delete_unit posts StatusUpdateInput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_unit")
    fun addUnit(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_unit")
    fun editUnit(
        @Header("authorization") jwtToken: String?,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_unit")
    fun deleteUnit(
        @Header("authorization") jwtToken: String?,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * The unit list is read with a POST carrying the generic Input body.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("unit")
    fun getUnits(@Header("authorization") jwtToken: String?, @Body input: Input): Call<UnitOutput>

    /**
     * low_stock_list is the only route that decodes into LowStockProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("low_stock_list")
    fun getLowStockList(@Header("authorization") jwtToken: String?, @Body input: Input): Call<LowStockProductOutput>

    /**
     * The employee and sales reports both decode into SaleReportOutput, and the product report
     * uses ProductReportOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("employee_based_sales_report")
    fun getEmployeeSalesReport(@Header("authorization") jwtToken: String?, @Body input: Input): Call<SaleReportOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("sales_based_report")
    fun getSalesReport(@Header("authorization") jwtToken: String?, @Body input: Input): Call<SaleReportOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_based_report")
    fun getProductReport(@Header("authorization") jwtToken: String?, @Body input: Input): Call<ProductReportOutput>

    /**
     * checkReportPassword sends an InputField and returns only a StatusResponse.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("check_report_password")
    fun checkReportPassword(@Header("authorization") jwtToken: String?, @Body dashboardInput: InputField): Call<StatusResponse>

}
