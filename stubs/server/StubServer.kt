/*
 * Stand-in for the app's backend server (the one behind R.string.url), which can't be had.
 * A small working replacement on http://127.0.0.1:18086/ (JDK com.sun.net.httpserver + Gson) serving only the
 * paths the app's Retrofit services (data/api) call. Catalogue, home, pay and system config come from
 * seed.json beside this file; users, tokens, sign-ins, duration ledger, play history, top-rank unlocks and
 * orders and real-name certifications live in memory; GET /customer is the customer-service page, its text from
 * seed.json. Sign-in is a plain stand-in (a token per device); billing answers UNPAID: an order is paid only
 * when a test calls markPaid(orderId).
 */
package com.garnolio.fj.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields
import java.util.UUID

/**
 * 应用后端的本地替身服务。
 *
 * 错误按客户端的读法返回：HTTP 200 + 非 200 业务码（401 token 无效，404 游戏/套餐/订单/记录不存在，
 * 510 同一天重复签到，400 请求参数错误，204 已是最新版本）；未知路径返回 HTTP 404。
 */
object StubServer {
    const val PORT = 18086

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed: JsonObject by lazy { JsonParser.parseString(seedFile().readText()).asJsonObject }
    private var server: HttpServer? = null

    private class Err(val code: Int, override val message: String) : Exception(message)
    private class Entry(val name: String, val balanceType: Int, val amount: Long, val time: Long)
    private class Play(val gameId: Long, val first: Long, var last: Long, var num: Int = 0)
    private class User(val id: Long, val boxId: String?, val oaid: String?, val umid: String?) {
        var memberType = 0
        var memberEnd = 0L
        var paid = false
        var realName: String? = null
        var idCard: String? = null
        val signs = sortedMapOf<LocalDate, Int>()
        val ledger = mutableListOf<Entry>()
        val plays = mutableListOf<Play>()
        val ranks = mutableSetOf<String>()
    }
    private class Order(val id: String, val user: User, val pkg: JsonObject?, var paid: Boolean = false)
    private class Req(val user: User?, val body: JsonObject, val query: Map<String, String>) {
        val u get() = user!!
        fun s(k: String) = body[k]?.takeUnless { it.isJsonNull }?.asString
        fun i(k: String, d: Int) = s(k)?.toIntOrNull()?.takeIf { it > 0 } ?: d
    }

    private val users = mutableListOf<User>()
    private val tokens = hashMapOf<String, User>()
    private val orders = hashMapOf<String, Order>()
    private val openRecords = hashMapOf<String, User>()
    /** 反馈、行为、广告记录和错误日志：只收下，测试可用 received 查看。 */
    private val received = mutableListOf<Pair<String, JsonObject>>()
    private var seq = 0

    /** 启动服务（每个 JVM 只启动一次），返回运行中的实例。 */
    @Synchronized
    fun start(): StubServer = apply {
        if (server == null) server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
            .also { it.createContext("/", ::handle); it.start() }
    }

    /** 测试专用：应用上报的某类记录（behavior、adRecord、errorLog、feedback）的请求体。 */
    @Synchronized
    fun received(kind: String): List<JsonObject> = received.filter { it.first.startsWith(kind) }.map { it.second }

    /** 测试专用：把订单标记为已支付，并让它生效（会员订单开通会员，签到订单完成当天签到）。 */
    @Synchronized
    fun markPaid(orderId: String) {
        val o = orders[orderId] ?: throw IllegalArgumentException("unknown order $orderId")
        if (o.paid) return
        o.paid = true
        o.user.paid = true
        val u = o.user
        val pkg = o.pkg
        if (pkg == null) {
            if (LocalDate.now() !in u.signs) signIn(u)
            return
        }
        val type = pkg["memberType"].asInt
        u.memberEnd = (if (member(u) == type) u.memberEnd else now()) + pkg["vipDays"].asLong * 86400
        u.memberType = type
        pkg["duration"]?.asString?.toLongOrNull()?.takeIf { it > 0 }
            ?.let { u.ledger.add(0, Entry("开通会员赠送", 2, it * 3600, now())) }
    }

    private val open = setOf("login/new/login", "system/getAllConfiguration", "system/versionUpdate",
        "system/uploadUserErrorLogs", "behavior/add", "AD/syncAdRecord")

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        "POST login/new/login" to ::login,
        "POST user/loginValidAndUmid" to { r -> mapOf("valid" to true, "umid" to r.u.umid) },
        "POST user/findUserInfo" to { r -> mapOf("id" to r.u.id.toString(), "riskStatus" to "0") },
        "POST system/getAllConfiguration" to { _ -> seed["config"] },
        "POST system/openApp" to { r -> "O${++seq}".also { openRecords[it] = r.u } },
        "POST system/closeApp" to { r ->
            val id = r.s("recordsId")
            if (id == null || openRecords[id] != r.u) throw Err(404, "记录不存在")
            openRecords.remove(id); id
        },
        "GET system/vest-jump/query" to { r -> seed["vest"].asJsonObject.deepCopy().apply { addProperty("userId", r.u.id) } },
        "POST system/versionUpdate" to { r ->
            val latest = seed["version"].asJsonObject.deepCopy()
            val code = r.s("versionCode")?.toIntOrNull() ?: 0
            if (code >= latest["versionCode"].asInt) throw Err(204, "已是最新版本")
            // a client older than the oldest supported version must update
            latest.apply { addProperty("isForceUpdate", code < latest.remove("minVersionCode").asInt) }
        },
        "POST system/uploadUserErrorLogs" to { r -> keep("errorLog", r) },
        "POST behavior/add" to { r -> keep("behavior", r) },
        "POST AD/syncAdRecord" to { r -> keep("adRecord", r).let { true } },
        "POST feedback/submit" to { r ->
            if (r.s("content").isNullOrBlank()) throw Err(400, "请输入内容")
            keep("feedback", r).let { true }
        },
        "POST user/balance" to ::balance,
        "POST user/certification" to { r ->
            r.u.realName = r.s("name")
            r.u.idCard = r.s("idCard")
            "${r.u.realName}（${r.u.idCard?.replaceRange(6, 14, "********")}）实名认证成功"
        },
        "POST user/signInConfig" to { r -> inner(signInConfig(r.u)) },
        "POST user/signIn" to { r -> inner(signIn(r.u)) },
        "POST user/durationDetail" to { r ->
            inner(page(r.u.ledger, r.i("page", 1), r.i("pageSize", 10)).map {
                mapOf("name" to it.name, "type" to 1, "balance_type" to it.balanceType, "duration_type" to 1,
                    "amount" to it.amount, "create_time" to fmt(it.time))
            })
        },
        "POST game/categories" to { _ -> seed["categories"].asJsonArray.sortedBy { it.asJsonObject["sort"].asInt } },
        "POST game/listByCategory" to { r ->
            val id = r.s("categoryId")
            paged(games().filter { g -> g["categoryIds"].asJsonArray.any { it.asString == id } }, r)
        },
        "POST game/search" to { r ->
            val k = r.s("keyword")?.trim().orEmpty()
            paged(games().filter { g ->
                listOf("name", "subtitle", "introduction").any { g[it].asString.contains(k, true) } ||
                    g["tagList"].asJsonArray.any { it.asJsonObject["name"].asString.contains(k, true) }
            }, r)
        },
        "POST game/searchRecommend" to { _ -> seed["searchRecommend"].asJsonArray.map { game(it.asLong) } },
        "POST game/detail" to { r ->
            game(r.query["gameId"]?.toLongOrNull() ?: -1).apply {
                addProperty("specialPay", this["id"].asLong == seed["specialPayGame"].asLong)
            }
        },
        "POST game/view" to { r ->
            val id = game(r.s("gameId")?.toLongOrNull() ?: -1)["id"].asLong
            val p = r.u.plays.find { it.gameId == id } ?: Play(id, now(), now())
            r.u.plays.remove(p); r.u.plays.add(0, p)
            p.last = now(); ++p.num
        },
        "POST game/playHistory" to { r ->
            mapOf("code" to 200, "message" to "success", "data" to page(r.u.plays, r.i("page", 1), r.i("pageSize", 10)).map {
                val g = game(it.gameId)
                mapOf("id" to it.gameId, "name" to g["name"], "subtitle" to g["subtitle"], "ll_logo" to g["logo"],
                    "banner" to g["banner"], "status" to 1, "game_phrase" to g["startUrl"], "play_id" to it.gameId,
                    "uid" to r.u.id, "num" to it.num, "create_time" to it.first, "update_time" to it.last,
                    "game_duration_text" to "游玩${it.num}次", "update_time_text" to fmt(it.last), "game_type" to g["type"],
                    "tag_list" to g["tagList"].asJsonArray.map { t -> mapOf("name" to t.asJsonObject["name"]) })
            })
        },
        "POST pptGame/list" to { _ -> seed["pptGames"] },
        "POST home/index" to { r ->
            val banners = seed["banners"].asJsonArray.map { it.asJsonObject.deepCopy() }.onEach { b ->
                b["gameId"]?.let { b.add("gameUrl", game(it.asLong)["startUrl"]) }
            }.sortedByDescending { it["sortWeight"].asInt }
            mapOf("banners" to banners, "vestProduct" to seed["vest"],
                "specialPay" to mapOf("unlocked" to false, "game" to game(seed["specialPayGame"].asLong)),
                "topRanks" to seed["topRanks"].asJsonArray.map { rank(r.u, it.asJsonObject) })
        },
        "POST home/mineBanner" to { _ -> seed["mineBanner"] },
        "POST home/topRankUnlock" to { r ->
            val rank = seed["topRanks"].asJsonArray.map { it.asJsonObject }.find { it["rankCode"].asString == r.s("rankCode") }
                ?: throw Err(404, "榜单不存在")
            r.u.ranks.add(rank["rankCode"].asString)
            rank(r.u, rank)
        },
        "POST newGame/list" to { r ->
            seed["newGames"].asJsonArray.map { it.asJsonObject }.map {
                mapOf("needAd" to it["needAd"], "unlocked" to (member(r.u) != 0), "game" to game(it["gameId"].asLong))
            }
        },
        "POST pay/methods" to { _ -> seed["payMethods"] },
        "POST pay/packages" to { _ -> seed["payPackages"] },
        "POST pay/orders" to { r ->
            val id = r.s("packageId")?.toIntOrNull()
            val pkg = seed["payPackages"].asJsonObject.entrySet().flatMap { it.value.asJsonArray }
                .map { it.asJsonObject }.find { it["id"].asInt == id } ?: throw Err(404, "套餐不存在")
            order(r, pkg, pkg["price"].asString, pkg["title"].asString)
        },
        "POST pay/sign-in/orders" to { r -> order(r, null, seed["signInPrice"].asString, "签到") },
        "POST pay/orders/result" to { r ->
            val o = orders[r.s("orderId")]
            if (o == null || o.user != r.u) throw Err(404, "订单不存在")
            o.paid
        },
    )

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        if (ex.requestMethod == "GET" && path == "customer") return send(ex, 200, "text/html",
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><p>${seed["customerService"].asString}</p></body></html>")
        val route = routes["${ex.requestMethod} $path"]
        val (status, body) = if (route == null) 404 to envelope(404, "not found", null) else try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = try {
                if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw Err(400, "请求参数错误")
            }
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { p -> p.split('=', limit = 2).let { it[0] to URLDecoder.decode(it[1], "UTF-8") } }
            200 to synchronized(this) {
                val user = tokens[ex.requestHeaders.getFirst("token").orEmpty()]
                if (user == null && path !in open) throw Err(401, "登录已失效，请重新登录")
                envelope(200, "success", route(Req(user, json, query)))
            }
        } catch (e: Err) {
            200 to envelope(e.code, e.message, null)
        } catch (e: Exception) {
            200 to envelope(500, e.toString(), null)
        }
        send(ex, status, "application/json", gson.toJson(body))
    }

    private fun send(ex: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, data: Any?) = mapOf("code" to code, "message" to message, "data" to data)

    /** 签到、余额、时长明细的数据本身也是 {success, data, msg} 信封。 */
    private fun inner(data: Any?) = mapOf("success" to 1, "data" to data, "msg" to "ok")

    /** 同一设备（boxId 或 oaid）登录得到同一用户，每次登录发新 token。 */
    private fun login(r: Req): Any {
        val box = r.s("boxId")?.takeIf { it.isNotBlank() }
        val oaid = r.s("oaid")?.takeIf { it.isNotBlank() }
        if (box == null && oaid == null) throw Err(400, "缺少设备标识")
        val u = users.find { box != null && it.boxId == box || oaid != null && it.oaid == oaid }
            ?: User(100001L + users.size, box, oaid, r.s("umiId") ?: r.s("umid")).also { users.add(it) }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u
        return mapOf("token" to token, "riskId" to "R${u.id}", "riskStatus" to "0")
    }

    private fun balance(r: Req): Any {
        val u = r.u
        val m = member(u)
        val free = u.ledger.filter { it.balanceType == 1 }.sumOf { it.amount } / 60
        val vip = if (m == 2) -1 else if (m == 1) u.ledger.filter { it.balanceType == 2 }.sumOf { it.amount } / 60 else 0
        val end = if (m != 0) day(u.memberEnd) else null
        return inner(mapOf("current_time" to now(), "member_status" to m, "member_end_time" to end,
            "member_endtime" to (if (m != 0) u.memberEnd else 0), "bgmember_end_time" to (if (m == 2) end else null),
            "bgmember_endtime" to (if (m == 2) u.memberEnd else 0), "duration" to free + maxOf(vip, 0),
            "free_duration" to free, "vip_duration" to vip, "is_new_user" to (if (u.signs.isEmpty()) 1 else 0),
            "buy_member" to (if (m != 0) 1 else 0), "is_pay_user" to (if (u.paid) 1 else 0),
            "first_buy_member" to (if (u.paid) 0 else 1)))
    }

    /** 会员状态：0 无，1 黄金，2 黑金；过期即为 0。 */
    private fun member(u: User) = if (u.memberEnd > now()) u.memberType else 0

    /** 本周（周一为 day1）的签到状态：已签的天显示所得分钟，错过的天为 "-1"，其余显示可得分钟。 */
    private fun signInConfig(u: User): Any {
        val today = LocalDate.now()
        val monday = today.with(DayOfWeek.MONDAY)
        val week = (1..7).map { monday.plusDays(it - 1L) }
        return mapOf("sign_in_conf" to seed["signInConf"], "vip_sign_in_conf" to seed["vipSignInConf"],
            "sign_status" to (if (today in u.signs) 1 else 0), "user_sign_id" to u.id,
            "user_sign_data" to week.associate { d ->
                "day${d.dayOfWeek.value}" to (u.signs[d]?.toString() ?: if (d < today) "-1" else minutes(u, d).toString())
            },
            "sign_in_data" to week.filter { it in u.signs }.map { mapOf("date" to it.toString(), "duration" to u.signs[it]) },
            "current_week" to today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "member_status" to member(u),
            "is_new_user" to (if (u.signs.isEmpty()) 1 else 0))
    }

    /** 每天一次：加当天的分钟数并记一笔时长明细。 */
    private fun signIn(u: User): Any {
        val today = LocalDate.now()
        if (today in u.signs) throw Err(510, "您今天已经签过到了")
        val m = minutes(u, today)
        u.signs[today] = m
        u.ledger.add(0, Entry("每日签到", 1, m * 60L, now()))
        return mapOf("user_sign_data" to mapOf("day${today.dayOfWeek.value}" to m.toString()), "duration" to m)
    }

    private fun minutes(u: User, d: LocalDate) =
        seed[if (member(u) == 1) "vipSignInConf" else "signInConf"].asJsonObject["day${d.dayOfWeek.value}"].asString.toInt()

    private fun order(r: Req, pkg: JsonObject?, price: String, subject: String): Any {
        val method = seed["payMethods"].asJsonArray.map { it.asJsonObject }
            .find { it["accountType"].asString.equals(r.s("accountType"), true) } ?: throw Err(400, "不支持的支付方式")
        val id = "P${System.currentTimeMillis()}${++seq}"
        orders[id] = Order(id, r.u, pkg)
        val type = method["type"].asString
        return mapOf("payType" to type, "payWay" to method["payChannel"], "orderId" to id,
            "paymentUrl" to if (type == "wechat") "https://pay.example.com/h5?orderId=$id&amount=$price"
            else "out_trade_no=$id&total_amount=$price&subject=$subject")
    }

    private fun rank(u: User, rank: JsonObject) = mapOf("rankCode" to rank["rankCode"],
        "unlocked" to (rank["rankCode"].asString in u.ranks), "games" to rank["games"].asJsonArray.map { game(it.asLong) })

    private fun keep(kind: String, r: Req) = "${kind}-${++seq}".also { received.add(it to r.body) }

    private fun games() = seed["games"].asJsonArray.map { it.asJsonObject }

    /** 游戏的 9 个字段（ZoneGameData / SpecialPayGameData 形状）；未知游戏为 404。 */
    private fun game(id: Long) = games().find { it["id"].asLong == id }?.deepCopy()?.apply { remove("categoryIds") }
        ?: throw Err(404, "游戏不存在")

    private fun paged(list: List<JsonObject>, r: Req): Any {
        val num = r.i("pageNum", 1)
        val size = r.i("pageSize", 10)
        return mapOf("size" to size, "current" to num, "total" to list.size,
            "records" to page(list, num, size).map { game(it["id"].asLong) })
    }

    private fun <T> page(list: List<T>, page: Int, size: Int) = list.drop((page - 1) * size).take(size)

    private fun now() = Instant.now().epochSecond
    private fun fmt(t: Long) = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(t))
    private fun day(t: Long) = fmt(t).substring(0, 10)

    /** seed.json：从工作目录（测试时为项目根目录）或本类所在位置向上找 stubs/server/seed.json。 */
    private fun seedFile(): File = listOfNotNull(File(System.getProperty("user.dir")),
        StubServer::class.java.protectionDomain.codeSource?.location?.let { File(it.toURI()) }).asSequence()
        .flatMap { generateSequence(it.absoluteFile) { f -> f.parentFile } }
        .map { File(it, "stubs/server/seed.json") }.first { it.isFile }
}
