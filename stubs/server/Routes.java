// Stand-in for the billing server, which can't be had here: its routes, each answered from the stored data.
package stubs.server;

import com.ginexpos.billing.model.AddProductInput;
import com.ginexpos.billing.model.CategorySequenceInput;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.LoginInput;
import com.ginexpos.billing.model.OrderItem;
import com.ginexpos.billing.model.PlaceOrder;
import com.ginexpos.billing.model.ProductInput;
import com.ginexpos.billing.model.SearchInput;
import com.ginexpos.billing.model.SequenceInput;
import com.ginexpos.billing.model.StatusUpdateInput;
import com.ginexpos.billing.model.SubCategorySequence;
import com.ginexpos.billing.model.SubCategorySequenceInput;
import com.ginexpos.billing.model.UpdateOrderInput;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import stubs.server.Store.Fail;
import stubs.server.StubServer.Part;
import stubs.server.StubServer.Req;

import static stubs.server.Store.blank;
import static stubs.server.Store.find;
import static stubs.server.Store.nextId;
import static stubs.server.Store.str;

/**
 * The routes the app calls, as BillingApi declares them. In every request body `status` is the
 * caller's USERTYPE (the caller is known from the token). Lists of orders and products come 10
 * rows a page (`page` from 1) with `count` true while more follow. Refusals of what a user typed
 * (credentials, passwords, codes, a bill not found) answer 200 with status false; bad or unknown
 * ids answer an HTTP error with the same JSON shape.
 */
final class Routes {
    private static final int PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store db;

    Routes(Store db) {
        this.db = db;
    }

    JsonObject route(String path, Req r) {
        JsonObject user = switch (path) {
            case "login", "forgot_password", "verify_otp_forgot_password" -> null;
            default -> db.user(r.token());
        };
        return switch (path) {
            case "login" -> login(r.in(LoginInput.class));
            case "logout" -> logout(r.token());
            case "check_report_password" -> checkReportPassword(r.in(InputField.class));
            case "order_list" -> orderList(r.in(Input.class), false);
            case "mobile_no_based_search_order" -> orderList(r.in(Input.class), true);
            case "search_order" -> searchOrder(r.in(Input.class));
            case "order_detail" -> orderDetail(r.in(Input.class));
            case "update_order_payment" -> updatePayment(r.in(UpdateOrderInput.class));
            case "delete_order" -> deleteOrder(r.in(InputField.class));
            case "create_order" -> createOrder(r.in(PlaceOrder.class), user);
            case "edit_order" -> editOrder(r.in(PlaceOrder.class));
            case "sales_based_report" -> salesReport(r.in(Input.class));
            case "employee_based_sales_report" -> sales(orders(r.in(Input.class)), o -> str(o, "employeeName"));
            case "product_based_report" -> productReport(r.in(Input.class));
            case "get_category" -> categories(true, false);
            case "items_get_all_category" -> categories(false, false);
            case "stock_category" -> categories(true, true);
            case "add_category" -> addCategory(r.parts());
            case "edit_category" -> editCategory(r.parts());
            case "category_seq_update" -> sequence(db.categories, "categoryId", r.in(CategorySequenceInput.class).getSequence(), "Category");
            case "get_sub_category" -> subCategories(r.in(Input.class).getCategory_id(), true, false);
            case "all_sub_category" -> subCategories(null, false, false);
            case "category_sub_category" -> subCategories(category(r.in(Input.class).getCategory_id()), true, true);
            case "add_sub_category" -> addSubCategory(r.in(InputField.class));
            case "edit_sub_category" -> editSubCategory(r.in(InputField.class));
            case "sub_category_seq_update" -> sequence(db.subCategories, "subcategoryId", r.in(SubCategorySequenceInput.class).getSequence(), "Sub-category");
            case "get_product", "get_pos_product" -> posProducts(r.in(ProductInput.class));
            case "get_all_product", "get_stock_product" -> allProducts(r.in(Input.class));
            case "single_product_detail" -> productDetail(r.in(InputField.class));
            case "add_product" -> addProduct(r.in(AddProductInput.class));
            case "edit_product" -> editProduct(r.in(AddProductInput.class));
            case "delete_product" -> deleteProduct(r.in(StatusUpdateInput.class));
            case "recommended_status_update" -> flag(db.products, "productId", "recommended", r.in(StatusUpdateInput.class), "Product");
            case "product_seq_update" -> sequence(db.products, "productId", r.in(SequenceInput.class).getSequence(), "Product");
            case "search_product" -> search(r.in(SearchInput.class), true);
            case "stock_search_product", "inventry_search_product" -> search(r.in(SearchInput.class), false);
            case "unit" -> units();
            case "add_unit" -> addUnit(r.in(InputField.class));
            case "edit_unit" -> editUnit(r.in(InputField.class));
            case "my_profile" -> profile(user);
            case "edit_profile" -> editProfile(r.in(LoginInput.class), user);
            case "new_edit_profile" -> editShop(r.in(LoginInput.class));
            case "change_password" -> changePassword(r.in(LoginInput.class), user);
            case "forgot_password" -> forgotPassword(r.in(LoginInput.class));
            case "verify_otp_forgot_password" -> resetPassword(r.in(LoginInput.class));
            case "get_plans" -> withData(reply(true, "Plans"), db.plans);
            case "shop_subscription_details" -> subscription();
            case "get_plan_request" -> planRequest(r.in(InputField.class));
            default -> throw new Fail(404, "No route " + path);
        };
    }

    // ---- session

    private JsonObject login(LoginInput in) {
        JsonObject u = lookup(db.users, "mobileNo", in.getMobile_no());
        if (u == null || !str(u, "password").equals(in.getPassword()))
            return reply(false, "Invalid mobile number or password");
        String token = UUID.randomUUID().toString();
        db.tokens.put(token, u);
        JsonObject out = reply(true, "Login successful");
        out.addProperty("token", token);
        out.addProperty("userType", str(u, "userType"));
        db.shop.getAsJsonObject("flags").entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private JsonObject logout(String token) {
        db.tokens.remove(token);
        return reply(true, "Logged out");
    }

    private JsonObject checkReportPassword(InputField in) {
        return str(db.shop, "reportPassword").equals(in.getPassword())
                ? reply(true, "Password verified") : reply(false, "Wrong password");
    }

    // ---- orders

    /** The orders matching the filters that are set, newest first. */
    private List<JsonObject> orders(Input in) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : db.orders) {
            String date = str(o, "orderDate");
            if (match(in.getOrder_id(), str(o, "id")) && match(in.getMobile_no(), str(o, "customerNumber"))
                    && (blank(in.getBill_no()) || in.getBill_no().trim().equalsIgnoreCase(str(o, "billNo")))
                    && (blank(in.getFrom_date()) || date.compareTo(in.getFrom_date().trim()) >= 0)
                    && (blank(in.getTo_date()) || date.compareTo(in.getTo_date().trim()) <= 0))
                list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return list;
    }

    private JsonObject orderList(Input in, boolean byMobile) {
        if (byMobile) need(in.getMobile_no(), "mobile_no");
        return page(reply(true, "Orders"), orders(in), in.getPage());
    }

    private JsonObject searchOrder(Input in) {
        String bill = need(in.getBill_no(), "bill_no");
        List<JsonObject> found = orders(in);
        if (found.isEmpty()) return reply(false, "No order found for bill number " + bill);
        return withData(reply(true, "Order found"), found);
    }

    private JsonObject orderDetail(Input in) {
        JsonObject out = reply(true, "Order details");
        out.add("data", find(db.orders, "id", in.getOrder_id(), "Order").deepCopy());
        return out;
    }

    /**
     * Adds the amount paid now (the whole balance when none is sent) and its cash/UPI parts; a payment
     * sent with no parts goes into the part its payment mode (else the order's) names.
     */
    private JsonObject updatePayment(UpdateOrderInput in) {
        JsonObject o = find(db.orders, "id", in.getOrder_id(), "Order");
        double paid = num(str(o, "paidAmount")), balance = num(str(o, "totalAmount")) - paid;
        double pay = blank(in.getPaid_amount()) ? balance : num(in.getPaid_amount());
        double cash = num(in.getCash_amount()), upi = num(in.getUpi_amount());
        if (pay < 0 || pay > balance + 0.005)
            throw new Fail(400, "Billing amount should be between 0 and the balance " + money(balance));
        if (!blank(in.getPayment_mode())) o.addProperty("paymentMode", in.getPayment_mode().trim());
        if (cash == 0 && upi == 0) {
            if ("CASH".equals(str(o, "paymentMode"))) cash = pay;
            if ("UPI".equals(str(o, "paymentMode"))) upi = pay;
        }
        o.addProperty("paidAmount", money(paid + pay));
        o.addProperty("cashAmount", money(num(str(o, "cashAmount")) + cash));
        o.addProperty("upiAmount", money(num(str(o, "upiAmount")) + upi));
        settle(o);
        return reply(true, "Payment updated");
    }

    private JsonObject deleteOrder(InputField in) {
        JsonObject o = find(db.orders, "id", in.getOrder_id(), "Order");
        restock(o.getAsJsonArray("items"), 1);
        db.orders.remove(o);
        return reply(true, "Order deleted");
    }

    private JsonObject createOrder(PlaceOrder in, JsonObject user) {
        JsonObject o = new JsonObject();
        int id = nextId(db.orders, "id");
        String prefix = str(db.shop.getAsJsonObject("flags"), "billPrefix");
        o.addProperty("id", id);
        o.addProperty("billNo", blank(prefix) ? "" + id : prefix + "-" + id);
        o.addProperty("orderDate", LocalDate.now().toString());
        o.addProperty("employeeName", str(user, "name"));
        save(o, in);
        db.orders.add(o);
        return withData(reply(true, "Order placed"), List.of(o));
    }

    private JsonObject editOrder(PlaceOrder in) {
        JsonObject o = find(db.orders, "id", in.getOrder_id(), "Order");
        save(o, in);
        return withData(reply(true, "Order updated"), List.of(o));
    }

    /**
     * Writes the order's customer, lines and amounts: total = lines - discount + tax + other
     * charges; the credit is left unpaid, the rest is paid in the payment mode (default CASH).
     * Stock follows the lines (an edited order's old lines go back first).
     */
    private void save(JsonObject o, PlaceOrder in) {
        if (in.getItems() == null || in.getItems().isEmpty()) throw new Fail(400, "The order has no items");
        JsonArray items = new JsonArray();
        double sub = 0;
        for (OrderItem it : in.getItems()) {
            JsonObject p = find(db.products, "productId", String.valueOf(it.getProductId()), "Product");
            double qty = num(it.getQty()), price = blank(it.getPrice()) ? num(str(p, "sellingPrice")) : num(it.getPrice());
            if (qty <= 0) throw new Fail(400, "Quantity of " + str(p, "productName") + " must be above 0");
            JsonObject line = new JsonObject();
            line.add("productId", p.get("productId"));
            line.addProperty("productName", str(p, "productName"));
            line.addProperty("qty", qty(qty));
            line.addProperty("price", money(price));
            line.addProperty("total", money(qty * price));
            items.add(line);
            sub += qty * price;
        }
        double discount = num(in.getDiscount_amount()), tax = num(in.getTax_amount()), other = num(in.getOther_charges());
        double total = sub - discount + tax + other, credit = num(in.getCredit_amount());
        if (discount < 0 || credit < 0 || total < 0 || credit > total + 0.005)
            throw new Fail(400, "Discount or credit is more than the order total");
        if (o.has("items")) restock(o.getAsJsonArray("items"), 1);
        restock(items, -1);
        String mode = blank(in.getPayment_mode()) ? "CASH" : in.getPayment_mode().trim();
        o.addProperty("customerName", nz(in.getCustomer_name()));
        o.addProperty("customerNumber", nz(in.getCustomer_number()));
        o.addProperty("customerAddress", nz(in.getCustomer_address()));
        o.add("items", items);
        o.addProperty("subTotal", money(sub));
        o.addProperty("discountAmount", money(discount));
        o.addProperty("taxAmount", money(tax));
        o.addProperty("otherCharges", money(other));
        o.addProperty("creditAmount", money(credit));
        o.addProperty("totalAmount", money(total));
        o.addProperty("paidAmount", money(total - credit));
        o.addProperty("cashAmount", money(mode.equalsIgnoreCase("UPI") ? 0 : total - credit));
        o.addProperty("upiAmount", money(mode.equalsIgnoreCase("UPI") ? total - credit : 0));
        o.addProperty("paymentMode", mode);
        settle(o);
    }

    /** balance = total - paid; PAID when nothing is left, PARTIAL when some is paid, else UNPAID. */
    private static void settle(JsonObject o) {
        double paid = num(str(o, "paidAmount")), balance = num(str(o, "totalAmount")) - paid;
        o.addProperty("balanceAmount", money(Math.max(0, balance)));
        o.addProperty("paymentStatus", balance <= 0.005 ? "PAID" : paid > 0 ? "PARTIAL" : "UNPAID");
    }

    private void restock(JsonArray lines, int sign) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), p = lookup(db.products, "productId", str(line, "productId"));
            if (p != null) p.addProperty("stock", qty(num(str(p, "stock")) + sign * num(str(line, "qty"))));
        }
    }

    // ---- reports

    /** Sales per date, or per month (yyyy-MM) when report_type is "month". */
    private JsonObject salesReport(Input in) {
        boolean month = "month".equalsIgnoreCase(String.valueOf(in.getReport_type()).trim());
        return sales(orders(in), o -> month ? str(o, "orderDate").substring(0, 7) : str(o, "orderDate"));
    }

    private static JsonObject sales(List<JsonObject> orders, Function<JsonObject, String> key) {
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            double[] g = groups.computeIfAbsent(key.apply(o), k -> new double[3]);
            g[0]++;
            g[1] += num(str(o, "totalAmount"));
            g[2] += num(str(o, "paidAmount"));
        }
        JsonArray data = new JsonArray();
        double total = 0, paid = 0;
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", e.getKey());
            row.addProperty("orders", (int) e.getValue()[0]);
            amounts(row, e.getValue()[1], e.getValue()[2]);
            data.add(row);
            total += e.getValue()[1];
            paid += e.getValue()[2];
        }
        JsonObject out = reply(true, "Sales report");
        out.add("data", data);
        amounts(out, total, paid);
        return out;
    }

    private static void amounts(JsonObject o, double total, double paid) {
        o.addProperty("totalAmount", money(total));
        o.addProperty("paidAmount", money(paid));
        o.addProperty("balanceAmount", money(total - paid));
    }

    /** Quantity and line totals (before order discounts) per product. */
    private JsonObject productReport(Input in) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject o : orders(in))
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = rows.computeIfAbsent(str(line, "productId"), k -> new JsonObject());
                row.add("productId", line.get("productId"));
                row.addProperty("productName", str(line, "productName"));
                row.addProperty("qty", qty(num(str(row, "qty")) + num(str(line, "qty"))));
                row.addProperty("totalAmount", money(num(str(row, "totalAmount")) + num(str(line, "total"))));
                total += num(str(line, "total"));
            }
        JsonObject out = withData(reply(true, "Product report"), new ArrayList<>(rows.values()));
        out.addProperty("totalAmount", money(total));
        return out;
    }

    // ---- categories and sub-categories

    /** Categories in their order; stock_category keeps those holding products. */
    private JsonObject categories(boolean activeOnly, boolean withProducts) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted(db.categories, "categoryId"))
            if ((!activeOnly || active(c)) && (!withProducts || lookup(db.products, "categoryId", str(c, "categoryId")) != null))
                list.add(c);
        JsonObject out = withData(reply(true, "Categories"), list);
        out.addProperty("totalCount", db.categories.size());
        out.addProperty("allowedCount", categoryLimit());
        return out;
    }

    private int categoryLimit() {
        return db.plan().get("categoryLimit").getAsInt();
    }

    private String category(String id) {
        return str(find(db.categories, "categoryId", id, "Category"), "categoryId");
    }

    private JsonObject addCategory(Map<String, Part> parts) {
        String name = need(value(parts, "category_name"), "category_name");
        if (categoryLimit() > 0 && db.categories.size() >= categoryLimit())
            throw new Fail(400, "Your plan allows " + categoryLimit() + " categories: upgrade it to add more");
        JsonObject c = new JsonObject();
        c.addProperty("categoryId", nextId(db.categories, "categoryId"));
        c.addProperty("categoryName", name);
        c.addProperty("categoryImage", nz(image(parts)));
        c.addProperty("status", "1");
        c.addProperty("position", nextId(db.categories, "position"));
        db.categories.add(c);
        return reply(true, "Category added");
    }

    private JsonObject editCategory(Map<String, Part> parts) {
        JsonObject c = find(db.categories, "categoryId", value(parts, "category_id"), "Category");
        c.addProperty("categoryName", need(value(parts, "category_name"), "category_name"));
        if (image(parts) != null) c.addProperty("categoryImage", image(parts));
        return reply(true, "Category updated");
    }

    private static String value(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : p.value();
    }

    private static String image(Map<String, Part> parts) {
        for (Part p : parts.values()) if (p.filename() != null) return p.filename();
        return null;
    }

    /** Sub-categories in their order, with their category's name; allRow puts the category's "All" row first. */
    private JsonObject subCategories(String categoryId, boolean activeOnly, boolean allRow) {
        JsonArray data = new JsonArray();
        if (allRow) {
            JsonObject all = new JsonObject();
            all.addProperty("subcategoryId", 0);
            all.addProperty("subcategoryName", "All");
            all.addProperty("categoryId", Integer.parseInt(categoryId));
            all.addProperty("categoryName", str(lookup(db.categories, "categoryId", categoryId), "categoryName"));
            all.addProperty("category_status", "0");
            all.addProperty("status", "1");
            all.addProperty("position", 0);
            data.add(all);
        }
        for (JsonObject s : sorted(db.subCategories, "subcategoryId"))
            if (match(categoryId, str(s, "categoryId")) && (!activeOnly || active(s))) {
                JsonObject row = s.deepCopy(), c = lookup(db.categories, "categoryId", str(s, "categoryId"));
                row.addProperty("categoryName", c == null ? "" : str(c, "categoryName"));
                row.addProperty("category_status", "1");
                data.add(row);
            }
        JsonObject out = reply(true, "Sub-categories");
        out.add("data", data);
        return out;
    }

    private JsonObject addSubCategory(InputField in) {
        JsonObject c = find(db.categories, "categoryId", in.getCategory_id(), "Category");
        JsonObject s = new JsonObject();
        s.addProperty("subcategoryId", nextId(db.subCategories, "subcategoryId"));
        s.addProperty("subcategoryName", need(in.getName(), "name"));
        s.add("categoryId", c.get("categoryId"));
        s.addProperty("status", "1");
        s.addProperty("position", nextId(db.subCategories, "position"));
        db.subCategories.add(s);
        return reply(true, "Sub-category added");
    }

    private JsonObject editSubCategory(InputField in) {
        JsonObject s = find(db.subCategories, "subcategoryId", in.getSub_category_id(), "Sub-category");
        String name = need(in.getName(), "name");
        if (!blank(in.getCategory_id()))
            s.add("categoryId", find(db.categories, "categoryId", in.getCategory_id(), "Category").get("categoryId"));
        s.addProperty("subcategoryName", name);
        return reply(true, "Sub-category updated");
    }

    // ---- products and stock

    /** Products in their order; a blank filter (or sub-category 0, the "All" row) takes all. */
    private List<JsonObject> products(String categoryId, String subCategoryId, boolean activeOnly) {
        if ("0".equals(nz(subCategoryId).trim())) subCategoryId = null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : sorted(db.products, "productId"))
            if (match(categoryId, str(p, "categoryId")) && match(subCategoryId, str(p, "subCategoryId")) && (!activeOnly || active(p)))
                list.add(productRow(p));
        return list;
    }

    /** The product with the names of its category, sub-category and unit and its tax percent. */
    private JsonObject productRow(JsonObject p) {
        JsonObject row = p.deepCopy();
        JsonObject c = lookup(db.categories, "categoryId", str(p, "categoryId")), s = lookup(db.subCategories, "subcategoryId", str(p, "subCategoryId"));
        JsonObject u = lookup(db.units, "unitId", str(p, "unitId")), t = lookup(db.taxes, "taxId", str(p, "taxId"));
        row.addProperty("categoryName", c == null ? "" : str(c, "categoryName"));
        row.addProperty("subCategoryName", s == null ? "" : str(s, "subcategoryName"));
        row.addProperty("unitName", u == null ? "" : str(u, "unitName"));
        row.addProperty("taxPercent", t == null ? "0" : str(t, "taxPercent"));
        return row;
    }

    private JsonObject posProducts(ProductInput in) {
        return page(reply(true, "Products"), products(in.getCategoryId(), in.getSubCategoryId(), true), in.getPage());
    }

    private JsonObject allProducts(Input in) {
        return page(reply(true, "Products"), products(in.getCategory_id(), in.getSub_category_id(), false), in.getPage());
    }

    private JsonObject productDetail(InputField in) {
        JsonObject out = reply(true, "Product details");
        out.add("data", productRow(find(db.products, "productId", in.getProduct_id(), "Product")));
        return out;
    }

    private JsonObject addProduct(AddProductInput in) {
        need(in.getProduct_name(), "product_name");
        need(in.getSelling_price(), "selling_price");
        JsonObject p = new JsonObject();
        p.addProperty("productId", nextId(db.products, "productId"));
        p.addProperty("stock", "0");
        p.addProperty("status", "1");
        p.addProperty("recommended", "0");
        p.addProperty("position", nextId(db.products, "position"));
        apply(p, in);
        db.products.add(p);
        return reply(true, "Product added");
    }

    private JsonObject editProduct(AddProductInput in) {
        apply(find(db.products, "productId", in.getProduct_id(), "Product"), in);
        return reply(true, "Product updated");
    }

    /** Writes the fields that are sent (all checked first, so a refusal changes nothing). */
    private void apply(JsonObject p, AddProductInput in) {
        JsonElement category = ref(db.categories, "categoryId", in.getCategory_id(), "Category");
        JsonElement sub = ref(db.subCategories, "subcategoryId", in.getSub_category_id(), "Sub-category");
        JsonElement unit = ref(db.units, "unitId", in.getUnit_id(), "Unit"), tax = ref(db.taxes, "taxId", in.getTax_id(), "Tax slab");
        String[] prices = {in.getSelling_price(), in.getCost_price(), in.getMrp(), in.getWholesale_price(), in.getStock()};
        for (String n : prices) num(n);
        if (category != null) p.add("categoryId", category);
        if (sub != null) p.add("subCategoryId", sub);
        if (unit != null) p.add("unitId", unit);
        if (tax != null) p.add("taxId", tax);
        put(p, "productName", in.getProduct_name());
        put(p, "sku", in.getSku());
        put(p, "barcode", in.getBarcode());
        put(p, "hsnCode", in.getHsn_code());
        String[] keys = {"sellingPrice", "costPrice", "mrp", "wholesalePrice"};
        for (int i = 0; i < keys.length; i++) if (!blank(prices[i])) p.addProperty(keys[i], money(num(prices[i])));
        if (!blank(in.getStock())) p.addProperty("stock", qty(num(in.getStock())));
    }

    private static JsonElement ref(List<JsonObject> list, String key, String id, String what) {
        return blank(id) ? null : find(list, key, id, what).get(key);
    }

    private JsonObject deleteProduct(StatusUpdateInput in) {
        db.products.remove(find(db.products, "productId", in.getId(), "Product"));
        return reply(true, "Product deleted");
    }

    /** Products whose name, SKU or barcode holds the search text (the POS search: active ones only). */
    private JsonObject search(SearchInput in, boolean activeOnly) {
        String q = nz(in.getSearch()).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products(null, null, activeOnly))
            if ((nz(str(p, "productName")) + "\n" + nz(str(p, "sku")) + "\n" + nz(str(p, "barcode"))).toLowerCase(Locale.ROOT).contains(q))
                found.add(p);
        return page(reply(true, "Products"), found, in.getPage());
    }

    // ---- units

    private JsonObject units() {
        JsonObject out = withData(reply(true, "Units"), db.units);
        out.add("taxes", withData(new JsonObject(), db.taxes).get("data"));
        return out;
    }

    private JsonObject addUnit(InputField in) {
        JsonObject u = new JsonObject();
        u.addProperty("unitId", nextId(db.units, "unitId"));
        u.addProperty("unitName", need(in.getName(), "name"));
        db.units.add(u);
        return reply(true, "Unit added");
    }

    private JsonObject editUnit(InputField in) {
        JsonObject u = find(db.units, "unitId", in.getUnit_id(), "Unit");
        u.addProperty("unitName", need(in.getName(), "name"));
        return reply(true, "Unit updated");
    }

    // ---- status flags and order of rows

    private JsonObject flag(List<JsonObject> list, String key, String field, StatusUpdateInput in, String what) {
        JsonObject o = find(list, key, in.getId(), what);
        o.addProperty(field, need(in.getItem_status(), "item_status"));
        return reply(true, what + " updated");
    }

    private JsonObject sequence(List<JsonObject> list, String key, List<SubCategorySequence> sequence, String what) {
        if (sequence == null) throw new Fail(400, "sequence is required");
        List<JsonObject> rows = new ArrayList<>();
        for (SubCategorySequence s : sequence) {
            rows.add(find(list, key, String.valueOf(s.getId()), what));
            Integer.parseInt(need(s.getPosition(), "position"));
        }
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("position", Integer.parseInt(sequence.get(i).getPosition().trim()));
        return reply(true, what + " order saved");
    }

    // ---- profile and password

    private JsonObject profile(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "mobileNo", "email", "userType"}) d.addProperty(k, str(user, k));
        for (String k : new String[]{"shopName", "address", "gstNo"}) d.addProperty(k, str(db.shop, k));
        JsonObject out = reply(true, "Profile");
        out.add("data", d);
        return out;
    }

    private JsonObject editProfile(LoginInput in, JsonObject user) {
        JsonObject other = lookup(db.users, "mobileNo", in.getMobile_no());
        if (other != null && other != user) return reply(false, "Mobile number is already in use");
        put(user, "name", in.getName());
        put(user, "email", in.getEmail());
        put(user, "mobileNo", in.getMobile_no());
        return reply(true, "Profile updated");
    }

    private JsonObject editShop(LoginInput in) {
        put(db.shop, "shopName", in.getShop_name());
        put(db.shop, "address", in.getAddress());
        put(db.shop, "gstNo", in.getGst_no());
        return reply(true, "Shop details updated");
    }

    private JsonObject changePassword(LoginInput in, JsonObject user) {
        String password = need(in.getNew_password(), "new_password");
        if (!str(user, "password").equals(in.getOld_password())) return reply(false, "Old password is incorrect");
        user.addProperty("password", password);
        return reply(true, "Password changed");
    }

    /** Issues a 4-digit code for a registered mobile and keeps it (StubServer.sentCode reads it). */
    private JsonObject forgotPassword(LoginInput in) {
        JsonObject u = lookup(db.users, "mobileNo", in.getMobile_no());
        if (u == null) return reply(false, "Mobile number is not registered");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        db.codes.put(str(u, "mobileNo"), code);
        System.out.println("[stub server] code for " + str(u, "mobileNo") + ": " + code);
        return reply(true, "OTP sent to " + str(u, "mobileNo"));
    }

    private JsonObject resetPassword(LoginInput in) {
        String password = need(in.getNew_password(), "new_password");
        JsonObject u = lookup(db.users, "mobileNo", in.getMobile_no());
        String code = u == null ? null : db.codes.get(str(u, "mobileNo"));
        if (code == null || !code.equals(nz(in.getOtp()).trim())) return reply(false, "Invalid OTP");
        db.codes.remove(str(u, "mobileNo"));
        u.addProperty("password", password);
        return reply(true, "Password reset");
    }

    // ---- plans

    private JsonObject subscription() {
        JsonObject plan = db.plan(), d = new JsonObject();
        JsonObject requested = lookup(db.plans, "planId", str(db.shop, "requestedPlanId"));
        d.add("planId", plan.get("planId"));
        d.addProperty("planName", str(plan, "planName"));
        d.addProperty("startDate", str(db.shop, "planStart"));
        d.addProperty("endDate", str(db.shop, "planEnd"));
        d.add("categoryLimit", plan.get("categoryLimit"));
        if (requested != null) {
            d.add("requestedPlanId", requested.get("planId"));
            d.addProperty("requestedPlanName", str(requested, "planName"));
            d.addProperty("paymentStatus", "UNPAID");
        }
        JsonObject out = reply(true, "Subscription");
        out.add("data", d);
        return out;
    }

    /** Records the request; no payment is taken here, so the plan stays as it is. */
    private JsonObject planRequest(InputField in) {
        JsonObject plan = find(db.plans, "planId", in.getPlan_id(), "Plan");
        db.shop.add("requestedPlanId", plan.get("planId"));
        return reply(true, "Plan request sent for " + str(plan, "planName") + ": payment pending");
    }

    // ---- helpers

    static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withData(JsonObject out, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject o : rows) data.add(o.deepCopy());
        out.add("data", data);
        return out;
    }

    private static JsonObject page(JsonObject out, List<JsonObject> rows, String page) {
        int p = blank(page) ? 1 : Math.max(1, Integer.parseInt(page.trim()));
        int from = Math.min(rows.size(), (p - 1) * PAGE), to = Math.min(rows.size(), from + PAGE);
        withData(out, rows.subList(from, to));
        out.addProperty("count", to < rows.size());
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String idKey) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingInt((JsonObject o) -> o.get("position").getAsInt()).thenComparingInt(o -> o.get(idKey).getAsInt()));
        return copy;
    }

    private static JsonObject lookup(List<JsonObject> list, String key, String value) {
        if (!blank(value)) for (JsonObject o : list) if (value.trim().equals(str(o, key))) return o;
        return null;
    }

    private static boolean match(String filter, String value) {
        return blank(filter) || filter.trim().equals(value);
    }

    private static boolean active(JsonObject o) {
        return "1".equals(str(o, "status"));
    }

    private static String need(String value, String name) {
        if (blank(value)) throw new Fail(400, name + " is required");
        return value.trim();
    }

    private static void put(JsonObject o, String key, String value) {
        if (!blank(value)) o.addProperty(key, value.trim());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static double num(String s) {
        return blank(s) ? 0 : Double.parseDouble(s.trim());
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String qty(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
