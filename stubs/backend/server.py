#!/usr/bin/env python3
"""Stand-in for the app's servers (account, config, task, upload/OSS hosts); not the real thing.

A small working replacement written from what the app's code sends and parses. Python 3 standard
library only. It keeps its state in a JSON file and answers from that state and from the requests
it gets. Every endpoint is served by its path, whatever the Host header, so all of the app's hosts
can point at http://127.0.0.1:PORT. See README.md beside this file.
"""
import base64
import email.parser
import email.policy
import hashlib
import io
import json
import math
import os
import random
import sys
import threading
import time
import uuid
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(os.environ.get("BACKEND_PORT", "8765"))
LAT = float(os.environ.get("BACKEND_LAT", "39.9087"))
LNG = float(os.environ.get("BACKEND_LNG", "116.3975"))
DATA_DIR = os.environ.get("BACKEND_DATA_DIR", os.path.join(HERE, "data"))
SEED = os.environ.get("BACKEND_SEED", os.path.join(HERE, "seed.json"))
BASE_URL = os.environ.get("BACKEND_PUBLIC_URL", "http://127.0.0.1:%d" % PORT)
SMS_TTL = 600          # seconds an SMS code stays valid
MIN_WITHDRAW = 5.0     # yuan, the app's own minimum for an Alipay withdrawal
LOGGED_OUT = -9999     # RequestModel.LOG_OUT_ERR_CODE
TIME_LIMIT_SECONDS = 2 * 3600
TIME_LIMIT_RADIUS = 3000

LOCK = threading.RLock()
STATE = {}
ROUTES = {}            # path -> handler(req) returning (status, headers, body)


def now_ms():
    return int(time.time() * 1000)


def save():
    os.makedirs(DATA_DIR, exist_ok=True)
    tmp = os.path.join(DATA_DIR, "state.json.tmp")
    with open(tmp, "w", encoding="utf-8") as f:
        json.dump(STATE, f, ensure_ascii=False, indent=1)
    os.replace(tmp, os.path.join(DATA_DIR, "state.json"))


def next_id():
    STATE["next_id"] += 1
    return str(STATE["next_id"])


def load():
    """Loads data/state.json, or builds a fresh state from the seed file around LAT/LNG."""
    path = os.path.join(DATA_DIR, "state.json")
    if os.path.exists(path) and os.environ.get("BACKEND_RESET") != "1":
        with open(path, encoding="utf-8") as f:
            STATE.update(json.load(f))
        return
    with open(SEED, encoding="utf-8") as f:
        seed = json.load(f)
    STATE.clear()
    STATE.update({"next_id": 100100, "users": {}, "sessions": {}, "sms": [], "tasks": {},
                  "records": {}, "files": {}, "withdrawals": [], "messages": [], "devices": {},
                  "positions": [], "feedback": [], "settings": {},
                  "task_types": seed["task_types"], "config": seed["config"],
                  "home_config": seed["home_config"], "business_config": seed["business_config"],
                  "exclusive_reports": seed.get("exclusive_reports", []),
                  "task_forms": seed.get("task_forms", {}),
                  "explore_areas": seed.get("explore_areas", [])})
    for u in seed["users"]:
        user = new_user(u["mobile"], u["password"], u.get("id"))
        user.update({k: v for k, v in u.items() if k not in ("password",)})
    for t in seed["tasks"]:
        tid = next_id()
        lat = LAT + t["dn"] / 111320.0
        lng = LNG + t["de"] / (111320.0 * math.cos(math.radians(LAT)))
        STATE["tasks"][tid] = {"task_id": tid, "name": t["name"], "addr": t["addr"],
                               "lat": round(lat, 6), "lng": round(lng, 6),
                               "product_type": t["product_type"],
                               "sub_product_type": t["sub_product_type"],
                               "price": t["price"], "tag": t["tag"], "taker": None,
                               "taken_at": 0}
        STATE["tasks"][tid].update({k: t[k] for k in ("floors", "indoor_task_type", "package") if k in t})
        STATE["tasks"][tid].update({k: t[k] for k in ("floors", "indoor_task_type", "special_type", "property_info") if k in t})
    for m in seed["messages"]:
        add_message("*", m["message_type"], m["title"], m["content"])
    STATE["task_center"] = seed.get("task_center", [])
    STATE["clusters"] = seed.get("clusters", [])
    save()


# ---------------------------------------------------------------- users and sessions

def pw_hash(password):
    return hashlib.sha256(("stub:" + password).encode()).hexdigest()


def new_user(mobile, password, uid=None):
    uid = uid or next_id()
    user = {"id": uid, "mobile": mobile, "username": mobile, "nickname": "用户" + mobile[-4:],
            "email": "", "avatar": "", "gender": "", "source": "amap", "adcode": "",
            "cityname": "", "credit": "0", "pw": pw_hash(password), "real_name_status": 0,
            "alipay_sign_status": 0, "created": now_ms()}
    STATE["users"][uid] = user
    return user


def user_by_mobile(mobile):
    for u in STATE["users"].values():
        if mobile and (u["mobile"] == mobile or u["username"] == mobile):
            return u
    return None


def current_user(req):
    """The session's user: session_id param, then the sessionid cookie, then login_name, then the
    uid header (that the app's AnyNetwork client adds) of a user who has a live session."""
    """The session's user: session_id param, then the sessionid cookie, then login_name, then the uid header."""
    sid = req.p("session_id")
    if not sid:
        for part in req.headers.get("Cookie", "").split(";"):
            k, _, v = part.strip().partition("=")
            if k == "sessionid":
                sid = v
    if sid:
        return STATE["users"].get(STATE["sessions"].get(sid, ""))
    uid = req.headers.get("uid", "")
    return user_by_mobile(req.p("login_name")) or (
        STATE["users"].get(uid) if uid in STATE["sessions"].values() else None)
    # the yard-package host knows the user by the uid header (UserKeyInterceptor)
    return user_by_mobile(req.p("login_name")) or STATE["users"].get(req.headers.get("uid", ""))


def profile(user):
    """The profile object that LoginHelper.buildUserInfo reads (Login_Amap keys: id, mobile1)."""
    keys = ("username", "email", "nickname", "avatar", "gender", "source", "adcode", "cityname",
            "credit")
    p = {k: user.get(k, "") for k in keys}
    p.update({"id": user["id"], "uid": user["id"], "mobile1": user["mobile"],
              "mobile": user["mobile"]})
    return p


def add_message(uid, mtype, title, content):
    STATE["messages"].append({"id": next_id(), "uid": uid, "message_type": mtype, "title": title,
                              "content": content, "create_time": now_ms(), "read_by": []})


# ---------------------------------------------------------------- envelopes

def ok(data=None, **extra):
    """errno/errinfo/data: BaseResponse of the retrofit stack and the AnyNetwork managers."""
    body = {"errno": 0, "errinfo": "", "ret": 0}
    if data is not None:
        body["data"] = data
    body.update(extra)
    return body


def err(errno, info):
    return {"errno": errno, "errinfo": info, "ret": 1}


def auth(code, **extra):
    """code envelope of the account host, checked by ApiResponses.checkResponse (1 = success)."""
    body = {"code": code, "result": code == 1, "timestamp": str(now_ms())}
    body.update(extra)
    return body


def route(*paths):
    def deco(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return deco


def need_user(fn):
    def wrapper(req):
        user = current_user(req)
        if user is None:
            return err(LOGGED_OUT, "登录已失效，请重新登录")
        return fn(req, user)
    return wrapper


# ---------------------------------------------------------------- account host (/ws/auth/...)

@route("/user-login")
def user_login(req):
    user = user_by_mobile(req.p("userid"))
    if user is None or user["pw"] != pw_hash(req.p("password")):
        return auth(16)
    sid = open_session(req, user)
    return auth(1, profile=profile(user), session_id=sid)


def open_session(req, user):
    sid = uuid.uuid4().hex
    for old in [s for s, u in STATE["sessions"].items() if u == user["id"]]:
        del STATE["sessions"][old]      # one device at a time: older sessions are logged out
    STATE["sessions"][sid] = user["id"]
    STATE.setdefault("device_sessions", {})[req.p("tid")] = sid     # for this device's logout
    req.set_cookie = "sessionid=%s; Path=/" % sid
    return sid


@route("/check-mobile-email")
def check_mobile(req):
    return auth(25 if user_by_mobile(req.p("value")) else 1)


@route("/request-verifycode")
def request_verifycode(req):
    mobile, vtype = req.p("relater"), req.p("type")
    if len(mobile) != 11 or not mobile.isdigit():
        return auth(55)
    exists = user_by_mobile(mobile) is not None
    if vtype == "1" and exists:
        return auth(25)
    if vtype == "2" and not exists:
        return auth(27)
    recent = [s for s in STATE["sms"] if s["mobile"] == mobile and time.time() - s["time"] < 60]
    if len(recent) >= 3:
        return auth(41)
    code = "%04d" % random.randint(0, 9999)      # CPVCodeActivity.VCODE_LENGTH: 4 digits
    STATE["sms"].append({"mobile": mobile, "type": vtype, "code": code, "time": time.time(),
                         "used": False})
    print("[sms] to %s type %s code %s" % (mobile, vtype, code), flush=True)
    return auth(1)


def find_sms(mobile, vtype, code):
    """Returns (result code, sms) for the latest code sent to mobile with that type."""
    sent = [s for s in STATE["sms"] if s["mobile"] == mobile and s["type"] == vtype]
    if not sent:
        return 7, None
    sms = sent[-1]
    if sms["code"] != code or sms["used"]:
        return 17, None
    if time.time() - sms["time"] > SMS_TTL:
        return 52, None
    return 1, sms


@route("/check-verifycode")
def check_verifycode(req):
    return auth(find_sms(req.p("mobile"), req.p("type"), req.p("code"))[0])


@route("/user-register")
def user_register(req):
    mobile, password = req.p("mobile"), req.p("password")
    if user_by_mobile(mobile):
        return auth(25)
    if len(password) < 6:
        return auth(56)
    code, sms = find_sms(mobile, "1", req.p("code"))
    if sms is None:
        return auth(code)
    sms["used"] = True
    user = new_user(mobile, password)
    return auth(1, profile=profile(user))


@route("/verify-reset-password")
def verify_reset_password(req):
    mobile, password = req.p("relater"), req.p("password")
    user = user_by_mobile(mobile)
    if user is None:
        return auth(27)
    if len(password) < 6:
        return auth(56)
    code, sms = find_sms(mobile, "2", req.p("code"))
    if sms is None:
        return auth(code)
    sms["used"] = True
    user["pw"] = pw_hash(password)
    for sid in [s for s, u in STATE["sessions"].items() if u == user["id"]]:
        del STATE["sessions"][sid]
    return auth(1)


@route("/taobao-lorvario-login", "/ws/pp/provider/login/taobao", "/qq-login")
def third_party_login(req):
    # The member-login stand-in's auth code ("tb-auth:<account>:<nonce>") names the Taobao account
    # that granted it; only an account bound to a user (the user's taobao_account) signs in, else 59
    # "not bound". No QQ account is ever bound.
    if "qq" in req.path:
        return auth(88)
    parts = req.p("code").split(":")
    account = parts[1] if len(parts) == 3 and parts[0] == "tb-auth" else ""
    user = next((u for u in STATE["users"].values() if account and u.get("taobao_account") == account), None)
    if user is None:
        return auth(59)
    sid = open_session(req, user)
    return auth(1, profile=dict(profile(user), providers=[
        {"provider": 2, "auth_id": account, "auth_username": account}]), session_id=sid)


@route("/ws/pp/account/logout", "/logout")
def logout(req):
    # The app's logout names no session: it ends the one that this device (tid) signed in with.
    user = current_user(req) if req.p("session_id") else STATE["users"].get(
        STATE["sessions"].get(STATE.get("device_sessions", {}).get(req.p("tid"), ""), ""))
    if user:
        for sid in [s for s, u in STATE["sessions"].items() if u == user["id"]]:
            del STATE["sessions"][sid]
    return auth(1, errno=0)


@route("/user-device")
def user_device(req):
    user = current_user(req)
    STATE["devices"][user["id"] if user else req.p("diu", "anon")] = dict(req.params)
    return auth(1)


@route("/_test/routes")
def list_routes(req):
    return sorted(ROUTES)


@route("/_test/last_sms")
def last_sms(req):
    sent = [s for s in STATE["sms"] if s["mobile"] == req.p("mobile")]
    if not sent:
        return 404, {"error": "no sms sent to that number"}
    return {"mobile": sent[-1]["mobile"], "type": sent[-1]["type"], "code": sent[-1]["code"]}


@route("/_test/task")
def test_task(req):
    """The state of the seeded task named name, its claims and the feedback on it."""
    for t in STATE["tasks"].values():
        if t["name"] == req.p("name"):
            return dict(t, records=[r for k, r in STATE["records"].items()
                                    if k.startswith(t["task_id"] + ":")],
                        feedback=[f for f in STATE["feedback"]
                                  if t["task_id"] in (f["params"].get("zhudian_id"),
                                                      f["params"].get("task_id"))])
    return 404, {"error": "no such task"}


# ---------------------------------------------------------------- user info (huodong host)

@route("/activity_submit_user_info")
@need_user
def submit_user_info(req, user):
    # LoginApi / ActivitySubmitUserInfoUtils: the profile posted after login; errno 0 = logged in.
    for k in ("nickname", "avatar", "gender", "adcode", "cityname"):
        v = req.p(k)
        if v and v != "null":
            user[k] = v
    return ok(real_name_status=user["real_name_status"],
              alipay_sign_status=user["alipay_sign_status"])


def userinfo(user):
    return {"username": user["username"], "nickname": user["nickname"], "show": 0,
            "core_status": user.get("core_user_status", 0) // 3, "mobile": user["mobile"], "avatar": user["avatar"],
            "gender": user["gender"], "cityname": user["cityname"]}


@route("/activity_get_client_config")
def client_config(req):
    user = current_user(req)
    c = STATE["config"]
    body = ok(**{k: c[k] for k in ("suggest_num", "suggest_radius", "right_distance",
                                   "wrong_distance")})
    body["upgrade_info"] = []
    body["userinfo"] = userinfo(user) if user else {}
    return body


@route("/search/path_route_info")
def path_route_info(req):
    # the switches and distances that HomeRootFragmentActivity reads (ConfigDataManager.requestConfig)
    c = STATE["config"]
    body = dict(c.get("path_route_info", {}))  # the task switches (seed config.path_route_info)
    body.update({k: c[k] for k in ("indoor_take_distance", "indoor_submit_distance",
                                   "indoormap_max_floor_num", "goldcoin_exchange_switch") if k in c})
    return ok(**body)
    return ok(**{k: c.get(k, 0) for k in ("indoor_take_distance", "indoor_submit_distance",
                                          "indoormap_max_floor_num")})


@route("/activity_get_user_info", "/activity_search_user_info")
def get_user_info(req):
    user = current_user(req)
    if user is None:
        # data repeats the error for the me tab, which reads errno from it (CPMyProfileFragment)
        return dict(err(LOGGED_OUT, "登录已失效，请重新登录"),
                    data={"errno": LOGGED_OUT, "errinfo": "登录已失效，请重新登录"})
    inc = income(user)
    # user_info: the profile and real-name fields that UserInfoPrefHelper.putInfos stores
    info = {k: user.get(k, "") for k in ("name", "province", "city", "mobile", "qqnum", "email")}
    info.update(real_name_auth=user["real_name_status"], alipay_sign_status=user["alipay_sign_status"],
                id_card_nama=user.get("id_card_name", ""), id_card_no=user.get("id_card_no", ""),
                alipay_account=user.get("alipay_account", ""))
    return ok(userinfo=userinfo(user), nonewithdaw=inc["alipay_none_withdraw"], user_info=info,
              area_check_in_info={"total_points": 0, "target": ""})


@route("/activity_consummate_user_info")
@need_user
def consummate_user_info(req, user):
    for k in ("nickname", "gender", "avatar", "cityname", "adcode", "name", "province", "city", "qqnum",
              "email"):
        if req.p(k):
            user[k] = req.p(k)
    # the profile screens read back the six fields that they save (the mobile is bound by SMS only)
    return ok(userinfo=userinfo(user), user_info={k: user.get(k, "") for k in (
        "name", "province", "city", "mobile", "qqnum", "email")})


# ---------------------------------------------------------------- config

def config_body():
    c = json.loads(json.dumps(STATE["config"]))
    oss = c.setdefault("oss_conf", {})
    oss.update({"sts_server": BASE_URL + "/oss/sts", "end_point": BASE_URL})
    c["server_time"] = int(time.time())
    return c


@route("/huodong/gxd_config")
def gxd_config(req):
    user = current_user(req)
    c = config_body()
    if user:
        c["user_setting_info"] = STATE["settings"].get(user["id"], {})
        c["core_user_status"] = user.get("core_user_status", 0)  # 3 and 6: a core user, who may submit area rewards
    return ok(**c)


@route("/_test/config")
def test_config(req):
    """An operator's config change: the given gxd_config keys (numbers) and a new modify time."""
    c = STATE["config"]
    for k, v in req.params.items():
        c[k] = int(v) if v.lstrip("-").isdigit() else v
    c["latest_modify_time"] = c.get("latest_modify_time", 0) + 1
    return c


@route("/huodong/gxd_log")
def gxd_log(req):
    """The log levels (GLogConfig), as JSON text under logsettings."""
    return ok(logsettings=json.dumps(STATE["config"].get("logsettings", {})))


@route("/home_page/config")
def home_page_config(req):
    return ok(STATE["home_config"])


@route("/search/business_config")
def business_config(req):
    return ok(STATE["business_config"])


@route("/gxd_setting/setting")
@need_user
def user_setting(req, user):
    s = STATE["settings"].setdefault(user["id"], {})
    s.update({k: v for k, v in req.params.items() if k not in COMMON_PARAMS})
    return ok(s)


@route("/check_for_updates")
def check_for_updates(req):
    return ok(upgrade_info=[])


# ---------------------------------------------------------------- tasks

def distance_m(lat1, lng1, lat2, lng2):
    dy = (lat2 - lat1) * 111320.0
    dx = (lng2 - lng1) * 111320.0 * math.cos(math.radians((lat1 + lat2) / 2))
    return math.hypot(dx, dy)


def task_view(t, user, lat=None, lng=None):
    status = 0
    if t["taker"]:
        status = 1 if user and t["taker"] == user["id"] else 20
    v = {"task_id": t["task_id"], "lng": t["lng"], "lat": t["lat"], "name": t["name"],
         "addr": t["addr"], "product_type": t["product_type"],
         "sub_product_type": t["sub_product_type"], "status": status,
         "desc": t["name"], "real_price": t["price"], "price": "%.2f" % t["price"],
         "tag": t["tag"]}
    if t["product_type"] in ("road", "localization_road"):
        # the road's segment on the map, "lng,lat;lng,lat", 100 m each side of the task's point
        d = 100 / (111320.0 * math.cos(math.radians(t["lat"])))
        v["extension_json"] = {"roads": ["%.6f,%.6f;%.6f,%.6f" % (
            t["lng"] - d, t["lat"], t["lng"] + d, t["lat"])]}
    if lat is not None:
        v["distance"] = round(distance_m(lat, lng, t["lat"], t["lng"]), 1)
    return v


def fnum(req, name, default=None):
    try:
        return float(req.p(name))
    except (TypeError, ValueError):
        return default


def legacy_search(req, user):
    """The legacy task tabs (GTMainTaskBizLogic, ExclusiveTaskBizLogic): one JSON parameter per kind,
    with its box; each kind answered as a block of points, as the tab's model of that kind reads it:
    POIs to verify, roads, road packages (taken ones too, marked as such), chargers, yard POIs and
    yard packages."""
    out = {}
    kinds = {"poi": "verify_poi", "road": "road", "road_package": "roadpack", "yard": "yard",
             "yard_package": "yard_package", "charge_station": "charge_station"}
    for kind, ptype in kinds.items():
        try:
            box = json.loads(req.p(kind))
        except ValueError:
            continue
        # the POI box is named top/bottom, the others left_top/right_bottom
        lats = (box.get("lat_left_top", box.get("top_lat")), box.get("lat_right_bottom", box.get("bottom_lat")))
        lngs = (box.get("lng_left_top", box.get("top_lng")), box.get("lng_right_bottom", box.get("bottom_lng")))
        found = [t for t in STATE["tasks"].values() if t["product_type"] == ptype
                 and (None in lats + lngs or (min(lats) <= t["lat"] <= max(lats) and min(lngs) <= t["lng"] <= max(lngs)))]
        if kind == "road_package":
            names = list(dict.fromkeys(t["package"] for t in found if "road" not in t))
            out[kind] = {"type": "point", "next_zoom": 17, "list": [legacy_roadpack(name, user) for name in names]}
            continue
        found = [t for t in found if not t.get("package") and not (t["taker"] and not (user and t["taker"] == user["id"]))]
        if kind == "poi":
            out[kind] = {"type": "point", "ret": 0, "total": len(found), "next_zoom": 17, "list": [
                {"poiid": t["task_id"], "distance": round(distance_m(float(box.get("lat") or LAT), float(box.get("lng") or LNG), t["lat"], t["lng"]), 1),
                 "max_price": t["price"], "min_price": t["price"], "delete_price": round(t["price"] / 2, 2),
                 "data_source": 0, "finish_type": 0, "level": 0, "type": 0, "type_info": "",
                 "special_type": t.get("special_type", 0), "property_info": t.get("property_info", {}),
                 "orig_info": {"name": t["name"], "addr": t["addr"], "phone": "", "lat": t["lat"], "lng": t["lng"]}}
                for t in found]}
        elif kind == "road":
            out[kind] = {"type": "point", "errno": 0, "next_zoom": 17, "list": [road_view(t, user) for t in found]}
        elif kind == "charge_station":
            out[kind] = {"type": "point", "next_zoom": 17, "list": [
                {"product_type": kind, "poiid": t["task_id"], "max_price": t["price"],
                 "orig_info": {"name": t["name"], "addr": t["addr"], "category_code": "", "lat": t["lat"],
                               "lng": t["lng"], "phone": ""}} for t in found]}
        else:
            out[kind] = {"type": "point", "next_zoom": 17, "list": [
                {"lat": t["lat"], "lng": t["lng"], "product_id": t["task_id"], "product_type": kind, "name": t["name"],
                 "price": t["price"], "show_tips": "", "is_can_take": not t["taker"]} for t in found]}
    return ok(**out)


def legacy_roadpack(name, user):
    """A road package's marker (RequestModelRoadPackagePoint): at its first road, can_bd_flag 0 once another holds it."""
    roads = package_roads(name)
    free = all(t["taker"] in (None, user and user["id"]) for t in roads)
    return {"can_bd_flag": 1 if free else 0, "lat": roads[0]["lat"], "lng": roads[0]["lng"], "package_name": name,
            "reward_road_num": 0, "total_price": "%.2f" % sum(t["price"] for t in roads), "space_type": "",
            "total_mile": "%.1f" % (0.2 * len(roads)), "base_price": sum(t["price"] for t in roads),
            "task_price_type": 0, "road_num": len(roads), "expire_days": 3}


@route("/gxd_task/search_all", "/daolu/search_all")
def search_all(req):
    user = current_user(req)
    if any(req.p(k) for k in ("poi", "road", "road_package", "yard", "yard_package", "charge_station")):
        return legacy_search(req, user)
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    top, left = fnum(req, "lat_left_top"), fnum(req, "lng_left_top")
    bottom, right = fnum(req, "lat_right_bottom"), fnum(req, "lng_right_bottom")
    types = {s for s in req.p("productType", req.p("product_type")).split(",") if s}
    # a type of the filter that has sub-types (室内 local_indoor_task) stands for all of them
    for item in STATE["task_types"]:
        if item["itemId"] in types:
            types |= {sub["itemId"] for sub in item.get("subSelectorList", [])}
    tags = {s for s in req.p("tags").split(",") if s}
    out = []
    for t in STATE["tasks"].values():
        if None not in (top, left, bottom, right):
            if not (min(top, bottom) <= t["lat"] <= max(top, bottom)
                    and min(left, right) <= t["lng"] <= max(left, right)):
                continue
        if types and t["product_type"] not in types and t["sub_product_type"] not in types:
            continue
        if tags and t["tag"] not in tags:
            continue
        if t.get("package"):   # a road package's roads are shown as their package
            continue
        if t["taker"] and not (user and t["taker"] == user["id"]):
            continue
        out.append(task_view(t, user, lat, lng))
    out.sort(key=lambda v: v["distance"])
    return ok(out)


@route("/gxd_task/search_info")
def search_info(req):
    return ok({"taskTypes": STATE["task_types"]})


@route("/task/pending_task_list")
@need_user
def pending_tasks(req, user):
    return ok([task_view(t, user) for t in STATE["tasks"].values() if t["taker"] == user["id"]])


@route("/taskform/check_config")
@need_user
def task_check_config(req, user):
    # the device checks that a product type asks for before a claim (config.task_checks); none by default
    return ok({"task_list": STATE["config"].get("task_checks", {}).get(req.p("product_type"), [])})


@route("/task/take")
@need_user
def task_take(req, user):
    t = STATE["tasks"].get(req.p("productId", req.p("task_id")))
    if t is None:
        return err(1001, "任务不存在")
    if t["taker"] and t["taker"] != user["id"]:
        return err(1002, "任务已被领取")
    t["taker"], t["taken_at"] = user["id"], now_ms()
    rec = record_for(t, user)
    # the app's version that took it (the new-area page lets only newer versions shoot)
    rec["taken_version"] = int(req.p("version_code") or req.headers.get("version") or 0)
    return ok({"taskId": t["task_id"], "examUrl": "", "record_id": rec["id"]})


@route("/taskform/configDetail")
@need_user
def task_form_config(req, user):
    """The form of a claimed task (TaskLoadingManager): its page XML, stored as a served file."""
    t = STATE["tasks"].get(req.p("taskId"))
    if t is None:   # named by its order (the record of the claim), as the new-area page does
        rec = next((r for r in STATE["records"].values() if r["id"] == req.p("taskId")), None)
        t = STATE["tasks"].get(rec["task_id"]) if rec else None
    if t is None:
        return err(1001, "任务不存在")
    form = STATE.get("task_forms", {}).get(t["product_type"])
    if form is None:
        return err(1006, "该任务没有表单配置")
    url = store_file("taskform/%s.xml" % t["product_type"], form.encode("utf-8"), "text/xml")
    return ok({"versionCode": 1, "configDetail": url, "priceDetail": {"price": t["price"]},
               "configData": {"position": {"lat": str(t["lat"]), "lng": str(t["lng"])}}})


def record_for(t, user):
    key = "%s:%s" % (t["task_id"], user["id"])
    rec = STATE["records"].get(key)
    if rec is None:
        rec = {"id": next_id(), "task_id": t["task_id"], "uid": user["id"],
               "product_type": t["product_type"], "name": t["name"], "addr": t["addr"],
               "price": t["price"], "forms": [], "status": 0, "submit_time": None,
               "audit_reason": "", "money": 0.0, "feedback": []}
        STATE["records"][key] = rec
    return rec


def my_record(req, user, *names):
    tid = ""
    for n in names:
        tid = tid or req.p(n)
    return STATE["records"].get("%s:%s" % (tid, user["id"]))


@route("/task/submit")
@need_user
def task_submit(req, user):
    rec = my_record(req, user, "taskId", "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    data = req.p("data")
    if data == rec["product_type"]:
        # a detail page's release (TaskUploader) sends the task's type as its data: the claim is given up
        e = release(user, rec["task_id"])
        return err(1003, e) if e else ok("")
    try:
        data = json.loads(data)
    except ValueError:
        pass
    rec["forms"].append({"time": now_ms(), "data": data})
    return ok("")


@route("/task/submitFinish", "/indoor/submitFinish", "/indoorMap/submit")
@need_user
def task_submit_finish(req, user):
    rec = my_record(req, user, "taskId", "task_id", "zhudian_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    rec["status"], rec["submit_time"] = 1, now_ms()
    return ok("")


@route("/task/delete")
@need_user
def task_delete(req, user):
    rec = my_record(req, user, "taskId", "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1005, "已提交的任务不能删除")
    del STATE["records"]["%s:%s" % (rec["task_id"], user["id"])]
    t = STATE["tasks"].get(rec["task_id"])
    if t and t["taker"] == user["id"]:
        t["taker"] = None
    return ok("")


@route("/task/feedback", "/indoor/feedback", "/indoorMap/feedback")
@need_user
def task_feedback(req, user):
    STATE["feedback"].append({"uid": user["id"], "path": req.path, "time": now_ms(),
                              "params": {k: v for k, v in req.params.items()
                                         if k not in COMMON_PARAMS},
                              # the photos sent with it (the mall feedback's scene photos), stored
                              "files": {name: store_file("feedback/%s/%s_%s" % (
                                  user["id"], next_id(), os.path.basename(fname)), data, ctype)
                                  for name, (fname, data, ctype) in req.files.items()}})
    rec = my_record(req, user, "task_id") if req.path.endswith("/task/feedback") else None
    if rec and rec["status"] == 0:
        release(user, rec["task_id"])   # a form's feedback gives the claimed task up
    return ok("")


@route("/task/startShoot")
@need_user
def start_shoot(req, user):
    rec = my_record(req, user, "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    rec["shoot_started"] = now_ms()
    return ok()


def record_view(rec):
    """A form task's record, its times in seconds as the records' lists read them."""
    return {"task_id": rec["task_id"], "zhudian_id": rec["id"], "poiname": rec["name"],
            "addr": rec["addr"], "submit_time": rec["submit_time"] and rec["submit_time"] // 1000,
            "expire_time": expire_ms(STATE["tasks"][rec["task_id"]]) // 1000,
            "status": rec["status"], "audit_progress": "", "estimate_money": rec["price"],
            "money": rec["money"], "reward_money": "0", "reward_ratio": 0,
            "submit_num": len(rec["forms"]), "pass_num": len(rec["forms"]) if rec["status"] == 2 else 0,
            "fail_num": len(rec["forms"]) if rec["status"] == 3 else 0, "fail_reason": rec["audit_reason"],
            "feedback_reason": "", "base_price": "%.2f" % rec["price"],
            "hide_record_detail": False, "building_ids": ""}


def user_records(user, ptype=""):
    return [r for r in STATE["records"].values()
            if r["uid"] == user["id"] and (not ptype or r["product_type"] == ptype)]


@route("/_test/age_claim")
def test_age_claim(req):
    """Moves a claim's time back by the given hours (negative: forward), as if taken earlier."""
    t = STATE["tasks"][req.p("task_id")]
    t["taken_at"] -= int(float(req.p("hours", "0")) * 3600 * 1000)
    return {"task_id": t["task_id"], "expire_time": expire_ms(t)}


@route("/task/expiring_task_list")
@need_user
def expiring_task_list(req, user):
    """The record hub: a section for each product type that is offered; its tag counts the user's
    claims of that type, not yet submitted, that expire within a day."""
    out = {}
    for t in STATE["tasks"].values():
        sec = out.setdefault(t["product_type"], {"show": True, "n": 0})
        rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"]))
        if t["taker"] == user["id"] and rec and rec["status"] == 0 \
                and expire_ms(t) - now_ms() < 24 * 3600 * 1000:
            sec["n"] += 1
    return ok({k: {"show": v["show"], "expire_tag": "%d个即将过期" % v["n"] if v["n"] else ""}
               for k, v in out.items()})


@route("/task/list")
@need_user
def task_list(req, user):
    audit_type = int(fnum(req, "audit_type", 0))
    # 0 and 4 (the my-tasks page's to-submit list) waiting to be sent, 1 in audit, 5 audited
    want = {0: (0,), 4: (0,), 1: (1,), 5: (2, 3)}.get(audit_type, (0, 1, 2, 3))
    recs = sorted((r for r in user_records(user, req.p("product_type"))
                   if r["status"] in want), key=lambda r: int(r["id"]), reverse=True)
    if req.p("last_id"):
        recs = [r for r in recs if int(r["id"]) < int(req.p("last_id"))]
    else:
        page = max(1, int(fnum(req, "page_num", 1)))
        recs = recs[(page - 1) * int(fnum(req, "page_size", 20)):]
    recs = recs[:int(fnum(req, "page_size", 20))]
    return ok({"last_id": recs[-1]["id"] if recs else "",
               "task_list": [record_view(r) for r in recs]})


@route("/indoorMap/list")
@need_user
def fine_indoor_list(req, user):
    # audit_type 4 waiting to be sent, 1 in audit, 5 audited (AbstractQueryLogic's list types)
    want = {"4": (0,), "1": (1,), "5": (2, 3)}.get(req.p("audit_type"), (0, 1, 2, 3))
    recs = [r for r in user_records(user, "indoor_map") if r["status"] in want]
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    recs = sorted(recs, key=lambda r: int(r["id"]), reverse=True)[(page - 1) * size:page * size]
    return ok(task_list_detail={"task_list": [{
        "zhudian_id": r["task_id"], "task_id": r["task_id"], "poiname": r["name"],
        "addr": r["addr"], "status": r["status"], "estimate_money": r["price"],
        "money": r["money"], "is_award": False, "submit_time": r["submit_time"],
        "expire_time": expire_ms(STATE["tasks"][r["task_id"]]) // 1000,
        "task_type": STATE["tasks"][r["task_id"]].get("indoor_task_type", 1),
        "navi_pic_num": 0, "navi_pass_num": 0, "navi_fail_num": 0, "shop_num": len(r.get("shops", {})),
        "shop_pass_num": len(r.get("shops", {})) if r["status"] == 2 else 0,
        "shop_fail_num": len(r.get("shops", {})) if r["status"] == 3 else 0} for r in recs]})


@route("/task/tongji", "/indoorMap/tongji", "/indoor/tongji")
@need_user
def task_tongji(req, user):
    recs = user_records(user, req.p("product_type"))
    return ok({"received_num": sum(r["status"] == 0 for r in recs),
               "todo_num": sum(r["status"] == 1 for r in recs),
               "audited_num": sum(r["status"] in (2, 3) for r in recs)})


@route("/task/auditDetail")
@need_user
def audit_detail(req, user):
    rec = my_record(req, user, "task_id")
    if rec is None:
        return err(1003, "记录不存在")
    v = record_view(rec)
    v.update({"name": rec["name"], "audit_reason": rec["audit_reason"], "forms": rec["forms"],
              "picture_list": [{"number": str(i), "url": u, "pic_id": u, "valid":
                                int(rec["status"] != 3)} for i, u in enumerate(pictures(rec))]})
    if rec["product_type"] == "indoor":
        # a mall record: its submitted shops (/indoor/submitPoi) by floor, with their photos
        floors = {}
        for shop in rec.get("shops", {}).values():
            floors.setdefault(shop.get("floor", ""), []).append({
                "pass_flag": int(rec["status"] != 3), "name": shop.get("name", ""),
                "money": round(rec["money"] / len(rec["shops"]), 2), "reason": rec["audit_reason"],
                "pic_list": [u for u in shop.values() if isinstance(u, str) and u.startswith(BASE_URL + "/")]})
        v["detail"] = [{"floor": f, "list": items} for f, items in floors.items()]
    elif rec["product_type"] == "charge_station" and rec["status"] in (2, 3):
        # a charger's audit (ChargeStationRecordResponse): passed (1) or not (0), with its money or reason
        v["detail"] = [{"module_name": rec["name"], "status": int(rec["status"] == 2),
                        "money": rec["money"], "fail_reason": rec["audit_reason"]}]
    return ok(v)


def pictures(rec):
    out = []

    def walk(x):
        if isinstance(x, dict):
            for v in x.values():
                walk(v)
        elif isinstance(x, list):
            for v in x:
                walk(v)
        elif isinstance(x, str) and x.startswith(BASE_URL + "/"):
            out.append(x)
    walk(rec["forms"])
    return out


@route("/_test/audit")
def test_audit(req):
    """Operator action: passes (status 2) or fails (status 3) a submitted record."""
    rec = None
    for r in STATE["records"].values():
        if r["task_id"] == req.p("task_id") and r["status"] == 1:
            rec = r
    if rec is None:
        return 404, {"error": "no submitted record for that task"}
    rec["status"] = 2 if req.p("status", "2") == "2" else 3
    rec["audit_reason"] = req.p("reason")
    rec["money"] = float(req.p("money", rec["price"])) if rec["status"] == 2 else 0.0
    for e in rec.get("road_events", []):    # its reported road events: valid (2) or not (3), as the road unless told
        e["status"] = int(req.p("event_status", rec["status"]))
    rec["event_money"] = float(req.p("event_money", 0)) if any(e["status"] == 2 for e in rec.get("road_events", [])) else 0.0
    add_message(rec["uid"], "notice", "审核结果",
                "%s：%s" % (rec["name"], "审核通过" if rec["status"] == 2 else "审核未通过"))
    return record_view(rec)


# ---------------------------------------------------------------- income and withdrawal

def income(user):
    recs = user_records(user)
    by_type = {}
    for r in recs:
        if r["status"] == 2:
            by_type[r["product_type"]] = by_type.get(r["product_type"], 0.0) + r["money"]
    by_type["time_limit"] = sum(r["money"] for r in STATE.get("time_limit_rewards", [])
                                if r["uid"] == user["id"])
    by_type["treasure"] = STATE.get("treasure", {}).get(user["id"], {}).get("money", 0.0)
    by_type["reward"] = user.get("reward", 0.0)     # activity awards already credited (seed)
    total = sum(by_type.values())
    mine = [w for w in STATE["withdrawals"] if w["uid"] == user["id"]]
    done = sum(w["money"] for w in mine if w["status"] == "done")
    pending = sum(w["money"] for w in mine if w["status"] == "pending")
    detail = {"sandian": by_type.get("verify_poi", 0.0), "road": by_type.get("road", 0.0),
              "indoor": by_type.get("indoor", 0.0), "indoor_map": by_type.get("indoor_map", 0.0),
              "yard": by_type.get("yard_package", 0.0), "area": by_type.get("area_building", 0.0),
              "new_area": by_type.get("new_area_building", 0.0),
              "charge_station": by_type.get("charge_station", 0.0),
              "new_poi": 0.0, "reward": by_type["reward"], "time_limit": by_type["time_limit"],
              "others": by_type["treasure"],
              "not_settled": sum(r["price"] for r in recs if r["status"] == 1)}
    fmt = lambda x: "%.2f" % x
    return {"total": fmt(total), "withdraw": fmt(done), "cashouting": fmt(pending),
            "none_withdraw": fmt(0), "alipay_withdraw": fmt(done),  # the balance is all Alipay's
            "alipay_cashouting": fmt(pending), "alipay_none_withdraw": fmt(total - done - pending),
            "real_name_auth": user["real_name_status"],
            "alipay_sign_status": user["alipay_sign_status"],
            "detail_money_info": {k: fmt(v) for k, v in detail.items()}}


@route("/huodong/activity_get_user_task_payinfo", "/activity_get_user_account")
@need_user
def payinfo(req, user):
    return ok(**income(user))


@route("/alipay/transfer")
@need_user
def alipay_transfer(req, user):
    money = fnum(req, "money", 0.0)
    if user["real_name_status"] != 1:
        return err(2001, "请先完成实名认证")
    if money < MIN_WITHDRAW:
        return err(2002, "提现金额不能小于%d元" % MIN_WITHDRAW)
    if money > float(income(user)["alipay_none_withdraw"]) + 1e-9:
        return err(2003, "可提现余额不足")
    nonce = req.p("nonce_str")
    if nonce and any(w["nonce"] == nonce for w in STATE["withdrawals"]):
        return err(2004, "重复的提现请求")
    w = {"id": next_id(), "uid": user["id"], "money": money, "nonce": nonce,
         "status": "pending", "time": now_ms()}
    STATE["withdrawals"].append(w)
    return ok(w)


@route("/_test/settle_withdrawals")
def settle_withdrawals(req):
    n = 0
    for w in STATE["withdrawals"]:
        if w["status"] == "pending":
            w["status"], n = "done", n + 1
    return {"settled": n}


@route("/alipay/get_alipay_verify_id")
@need_user
def alipay_verify_id(req, user):
    # RealNameActivity: the id that Alipay's identity OAuth page carries; kept for the verify step
    vid = uuid.uuid4().hex
    STATE.setdefault("verify_ids", {})[vid] = {"uid": user["id"], "alipay": req.p("alipay_account_no")}
    return ok(verify_id=vid)


@route("/alipay/modify_alipay_user_info")
@need_user
def modify_alipay_user_info(req, user):
    # VerifyLogic: type 0 binds after Alipay's OAuth (auth_code for a verify_id), type 1 unbinds
    if req.p("type") == "1":
        if user["real_name_status"] != 1:
            return err(3001, "未绑定实名信息")
        user.update(real_name_status=0, alipay_sign_status=0, id_card_name="", id_card_no="",
                    alipay_account="")
        return ok()
    v = STATE.get("verify_ids", {}).get(req.p("verify_id"))
    if not v or v["uid"] != user["id"] or not req.p("auth_code"):
        return err(3002, "支付宝授权失败")      # no Alipay here hands out an auth code
    user.update(real_name_status=1, alipay_account=v["alipay"])
    return ok()


@route("/alipay/sign")
@need_user
def alipay_sign(req, user):
    # SignLogic: the short link of the agreement-signing page; opening it signs (the provider's page)
    code = uuid.uuid4().hex
    STATE.setdefault("sign_codes", {})[code] = user["id"]
    return ok(sign_code=BASE_URL + "/alipay/sign_page?code=" + code)


@route("/alipay/sign_page")
def alipay_sign_page(req):
    uid = STATE.get("sign_codes", {}).pop(req.p("code"), None)
    if uid is None:
        return 404, {"error": "unknown or used signing link"}
    STATE["users"][uid]["alipay_sign_status"] = 1
    return {"signed": True}


@route("/alipay/get_register_url")
@need_user
def alipay_register_url(req, user):
    # RealNameManager opens it in Alipay, where real-name registration happens
    return ok({"url": "alipays://platformapi/startApp?uid=" + user["id"]})


@route("/user/check_face_login")
@need_user
def check_face_login(req, user):
    # FaceCheckAndTimeLimitAttachment: a face check is asked for while the operator requires one
    need = bool(user.get("face_required"))
    return ok(need_face_login=need, title="人脸识别" if need else "",
              content="为保障账号安全，请完成本人刷脸认证" if need else "")


@route("/alipay/get_certify_id")
@need_user
def get_certify_id(req, user):
    cid = uuid.uuid4().hex
    STATE.setdefault("certify_ids", {})[cid] = {"uid": user["id"], "passed": False}
    return ok(certify_id=cid)


@route("/alipay/query_face_login_result")
@need_user
def query_face_login_result(req, user):
    # passed only once the face service has confirmed one of the user's certify ids (none does here)
    mine = [c for c in STATE.get("certify_ids", {}).values() if c["uid"] == user["id"]]
    if not any(c["passed"] for c in mine):
        return err(3003, "人脸识别未通过")
    user["face_required"] = False
    return ok()


@route("/_test/face")
def test_face(req):
    """Operator action: requires (required=1) or clears a face check for the user; shows the state."""
    user = user_by_mobile(req.p("mobile"))
    if user is None:
        return 404, {"error": "no such user"}
    if req.p("required"):
        user["face_required"] = req.p("required") == "1"
    return {"face_required": bool(user.get("face_required")),
            "certify_ids": len([c for c in STATE.get("certify_ids", {}).values() if c["uid"] == user["id"]])}


@route("/_test/realname")
def test_realname(req):
    """Operator view of a user's real-name state; with status, sets it (as after Alipay's check)."""
    user = user_by_mobile(req.p("mobile"))
    if user is None:
        return 404, {"error": "no such user"}
    if req.p("status"):
        user.update(real_name_status=int(req.p("status")), id_card_name=req.p("name"),
                    id_card_no=req.p("id_card_no"), alipay_account=req.p("alipay"))
    return {k: user.get(k, "") for k in ("real_name_status", "alipay_sign_status", "id_card_name",
                                         "id_card_no", "alipay_account")}
# ---------------------------------------------------------------- task centre (seed "task_center")

def task_center_view(t, user):
    """status as the task centre reads it: 4 can be claimed, 0 claimed and under way, 1 reward ready,
    2 reward taken. Records passed since the claim count towards task_number."""
    c = STATE.setdefault("task_claims", {}).get("%s:%s" % (t["id"], user["id"]))
    done = 0 if c is None else sum(1 for r in user_records(user)
                                   if r["status"] == 2 and (r["submit_time"] or 0) >= c["time"])
    status = 4 if c is None else 2 if c["rewarded"] else 1 if done >= t["task_number"] else 0
    return {"id": t["id"], "name": t["name"], "desc": t["desc"], "time": "%d天内完成" % t["days"],
            "status": status, "task_number": t["task_number"],
            "done_number": min(done, t["task_number"]),
            "content": "已完成%d/%d" % (done, t["task_number"]) if status == 0 and done else "",
            "reward": {"money_str": "%.2f" % t["money"], "exp": t["exp"]}}


@route("/task_center/task_list")
@need_user
def task_center_list(req, user):
    return ok(list=[task_center_view(t, user) for t in STATE.get("task_center", [])])


@route("/task_center/task_claim")
@need_user
def task_center_claim(req, user):
    t = next((t for t in STATE.get("task_center", []) if str(t["id"]) == req.p("task_id")), None)
    if t is None:
        return err(1001, "任务不存在")
    if task_center_view(t, user)["status"] != 4:
        return err(1002, "任务已领取")
    STATE["task_claims"]["%s:%s" % (t["id"], user["id"])] = {"time": now_ms(), "rewarded": False}
    return ok()


@route("/task_center/reward_claim")
@need_user
def task_center_reward(req, user):
    """Pays the rewards of the finished tasks named in task (ids joined by commas) into the user's
    awards."""
    paid = []
    for t in STATE.get("task_center", []):
        if str(t["id"]) in req.p("task").split(",") and task_center_view(t, user)["status"] == 1:
            STATE["task_claims"]["%s:%s" % (t["id"], user["id"])]["rewarded"] = True
            user["reward"] = user.get("reward", 0.0) + t["money"]
            paid.append({"id": t["id"], "money": "%.2f" % t["money"], "exp": t["exp"]})
    return ok(list=paid) if paid else err(1003, "没有可领取的奖励")


PRIVILEGE_STEP = 10     # passed records per privilege level


@route("/activity_get_user_privilege")
@need_user
def user_privilege(req, user):
    """Privilege level from the user's passed records (one level each PRIVILEGE_STEP, up to 5); a record
    paid above its price counts as an award task."""
    passed = [r for r in user_records(user) if r["status"] == 2]
    award = sum(1 for r in passed if r["money"] > r["price"])
    level = min(len(passed) // PRIVILEGE_STEP + 1, 5)
    board = [{"pri_level_no": n, "pri_level": "V%d" % n, "pri_bd_num": str(n + 1),
              "pri_pk_bd_num": str(n), "default_bd_time": "24"} for n in range(1, 6)]
    return ok(uid=user["id"], pri_level="V%d" % level, pri_level_no=level, pri_bd_num=level + 1,
              pri_pk_bd_num=level, default_bd_time="24", pri_bd_time=24,
              done_task_num=len(passed), done_task_score=len(passed),
              normal_task_num=len(passed) - award, award_task_num=award,
              total_need_task_num=level * PRIVILEGE_STEP,
              award_ratio="%d%%" % (100 * award // len(passed) if passed else 0), tips="",
              update_time=max([r["submit_time"] or 0 for r in passed] or [user["created"]]), board=board)


@route("/activity_get_user_task_stat")
@need_user
def user_task_stat(req, user):
    """The grade page (GradeInfoHelper): the share of users with fewer passed records (rank, percent),
    the days with a passed submission, the experience (one a passed record), the cities worked in, the
    valid points and new shops, and the audited road records (days per record, pass rate as 低/中/高)."""
    def passed(u, ptype=""):
        return [r for r in user_records(u, ptype) if r["status"] == 2]
    mine = passed(user)
    others = [u for u in STATE["users"].values() if u["id"] != user["id"]]
    beaten = sum(1 for u in others if len(passed(u)) < len(mine))
    days = len({r["submit_time"] // 86400000 for r in mine if r["submit_time"]})
    roads = [r for r in user_records(user, "road") if r["status"] in (2, 3)]
    ok_roads = sum(1 for r in roads if r["status"] == 2)
    ratio = ok_roads / len(roads) if roads else 0.0
    label = "高" if ratio >= 0.9 else "中" if ratio >= 0.6 else "低"
    shops = sum(1 for r in STATE.get("new_pois", []) if r["uid"] == user["id"] and r["audit_type"] == 2)
    return ok(rank="%.1f" % (100.0 * beaten / len(others) if others else 0.0), days=days, exp=len(mine),
              city={user.get("cityname", ""): len(mine)} if mine else {},
              sandian_info={"valid_verify_num": len(passed(user, "verify_poi")), "valid_add_num": shops},
              daolu_info={"task_num": str(len(roads)), "avg_days": "%.1f" % (days / len(roads) if roads else 0),
                          "shentu_rate": label, "maidian_rate": label, "nodup_rate": "%d%%" % (100 * ratio)})


@route("/user/realname/show_notice")
@need_user
def realname_notice(req, user):
    # as both logics of the key read it: 1 needs no notice, 0 opens the real-name notice
    # the boot logics open the notice on 0 and let the user work on 1
    return ok(realname_notice=int(user["real_name_status"] == 1))


# ---------------------------------------------------------------- messages

def my_messages(user, mtype=""):
    return [m for m in STATE["messages"] if m["uid"] in ("*", user["id"])
            and (not mtype or m["message_type"] == mtype)]


def message_view(m, user):
    return {"user_message_id": m["id"], "userMessageId": m["id"], "title": m["title"],
            "content": m["content"], "create_time": time.strftime(
                "%Y-%m-%d %H:%M", time.localtime(m["create_time"] / 1000)),
            "status": int(user["id"] in m["read_by"]), "message_type": m["message_type"]}


@route("/push/message_center")
@need_user
def message_center(req, user):
    out = {}
    for mtype in ("notice", "push"):
        ms = my_messages(user, mtype)
        last = ms[-1] if ms else None
        out[mtype] = {"title": last["title"] if last else "",
                      "last_message_time": message_view(last, user)["create_time"] if last else "",
                      "contain_unread_msg": any(user["id"] not in m["read_by"] for m in ms),
                      "unread_num": sum(user["id"] not in m["read_by"] for m in ms)}
    out["contain_unread_msg"] = out["notice"]["contain_unread_msg"] or out["push"]["contain_unread_msg"]
    return ok(out)


@route("/push/get_message")
@need_user
def get_message(req, user):
    ms = list(reversed(my_messages(user, req.p("message_type"))))
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    part = ms[(page - 1) * size: page * size]
    return ok({"total": len(ms), "message_info_list": [message_view(m, user) for m in part]})


@route("/_test/message")
def test_message(req):
    """An operator's notice (message_type notice or push) to every user."""
    add_message("*", req.p("message_type", "notice"), req.p("title"), req.p("content"))
    return {"id": STATE["messages"][-1]["id"]}


@route("/push/mark_message")
@need_user
def mark_message(req, user):
    ids = {i for i in req.p("ids").split(",") if i and i != "all"}
    types = {t for t in req.p("message_type").split(",") if t}
    n = 0
    for m in my_messages(user):
        if (not types or m["message_type"] in types) and (not ids or str(m["id"]) in ids) \
                and user["id"] not in m["read_by"]:
            m["read_by"].append(user["id"])
            n += 1
    return ok({"marked": n})


# ---------------------------------------------------------------- device, position, push token

COMMON_PARAMS = {"version", "verify", "imei", "sign", "rt", "phone", "from", "login_name",
                 "login_style", "tbid", "root_status", "session_id", "version_code", "checkPath",
                 "device_uuid", "ignoreCheckPath", "wifi", "ip", "dic", "new_device_id",
                 "output", "channel", "dip", "div", "tid"}


@route("/submit_agoo_device_id", "/activity_submit_user_device_info",
       "/gxd_submit_user_device_info", "/submit_risk_status")
def device_info(req):
    user = current_user(req)
    d = STATE["devices"].setdefault(user["id"] if user else req.p("device_uuid", "anon"), {})
    d.update({k: v for k, v in req.params.items() if k not in COMMON_PARAMS})
    d["updated"] = now_ms()
    return ok("")


@route("/huodong/submit_user_position", "/wifi/submit_wifi_info")
def position(req):
    user = current_user(req)
    STATE["positions"] = (STATE["positions"] + [{
        "uid": user["id"] if user else None, "path": req.path, "time": now_ms(),
        "params": {k: v for k, v in req.params.items() if k not in COMMON_PARAMS}}])[-500:]
    return ok("")


@route("/_test/reports")
def test_reports(req):
    """What devices reported: positions and Wi-Fi (latest last), and device info by user."""
    return {"positions": STATE["positions"], "devices": STATE["devices"]}


@route("/ws/feedback/report")
def feedback_report(req):
    user = current_user(req)
    STATE["feedback"].append({"uid": user["id"] if user else None, "path": req.path,
                              "time": now_ms(), "params": {
                                  k: v for k, v in req.params.items() if k not in COMMON_PARAMS}})
    return auth(1)


@route("/_test/feedback")
def list_feedback(req):
    return STATE["feedback"]


# ---------------------------------------------------------------- uploads and OSS

def store_file(key, data, ctype):
    key = key.strip("/").replace("..", "_")
    path = os.path.join(DATA_DIR, "files", key)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)
    STATE["files"][key] = {"size": len(data), "content_type": ctype or
                           "application/octet-stream", "time": now_ms(),
                           "md5": hashlib.md5(data).hexdigest()}
    return BASE_URL + "/" + key


@route("/oss/sts/getAppToken", "/oss/sts")
def sts_token(req):
    user = current_user(req)
    expire = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 3600))
    token = {"StatusCode": 200, "AccessKeyId": "STS." + uuid.uuid4().hex[:16],
             "AccessKeySecret": uuid.uuid4().hex, "SecurityToken": uuid.uuid4().hex,
             "Expiration": expire, "filePath": "app/%s" % (user["id"] if user else "anon")}
    if req.path.endswith("/getAppToken"):
        return ok(token)
    return token   # OSSAuthCredentialsProvider reads the bare token object


@route("/getAppOssUrl")
def app_oss_url(req):
    key = req.p("oss_path").strip("/")
    if key not in STATE["files"]:   # PutObject stored it under its bucket
        key = next((k for k in STATE["files"] if k.split("/", 1)[-1] == key), key)
    if key not in STATE["files"]:
        return err(3001, "文件不存在")
    return ok({"url": BASE_URL + "/" + key, "oss_url": BASE_URL + "/" + key})


@route("/app_pic_upload_encry", "/gxd_upload_pic", "/upload")
def pic_upload(req):
    user = current_user(req)
    if req.files:
        name, (fname, data, ctype) = next(iter(req.files.items()))
    elif req.raw:
        fname, data, ctype = "upload.jpg", req.raw, req.headers.get("Content-Type")
    else:
        return err(3002, "没有文件")
    key = "upload/%s/%s_%s" % (user["id"] if user else "anon", next_id(),
                               os.path.basename(fname or "upload.jpg"))
    url = store_file(key, data, ctype)
    return ok(url, ossUrl=url, url=url, pic_id=key)


def serve_file(handler, key):
    meta = STATE["files"].get(key)
    if meta is None:
        return False
    with open(os.path.join(DATA_DIR, "files", key), "rb") as f:
        data = f.read()
    handler.send_response(200)
    handler.send_header("Content-Type", meta["content_type"])
    handler.send_header("Content-Length", str(len(data)))
    handler.send_header("ETag", '"%s"' % meta["md5"].upper())
    handler.end_headers()
    if handler.command != "HEAD":
        handler.wfile.write(data)
    return True


# ---------------------------------------------------------------- bind mobile (huodong host)

@route("/huodong/send_message")
@need_user
def send_message(req, user):
    mobile = req.p("telephone")
    if len(mobile) != 11 or not mobile.isdigit():
        return err(55, "手机号无效")
    other = user_by_mobile(mobile)
    if other and other["id"] != user["id"]:
        return err(25, "手机已绑定")
    code = "%04d" % random.randint(0, 9999)      # VerifyMobileActivity: codeInputView.setCodeNum(4)
    STATE["sms"].append({"mobile": mobile, "type": "bind", "code": code, "time": time.time(),
                         "used": False})
    print("[sms] to %s type bind code %s" % (mobile, code), flush=True)
    return ok(errinfo="验证码已发送")


@route("/huodong/verify_message")
@need_user
def verify_message(req, user):
    code, sms = find_sms(req.p("telephone"), "bind", req.p("code"))
    if sms is None:
        return err(code, {7: "验证不存在", 17: "验证码错误", 52: "验证码过期"}[code])
    sms["used"] = True
    user["mobile"] = sms["mobile"]
    return ok(errinfo="绑定成功")


# ---------------------------------------------------------------- home feed

@route("/search/message_info_app")
def home_notices(req):
    user = current_user(req)
    ms = list(reversed(my_messages(user, "notice"))) if user else []
    if req.p("type", "0") == "0":
        ms = ms[:3]
    return ok(message_list=[{"message_type": 2, "content": m["title"] + "：" + m["content"],
                             "skip_type": 0, "target": ""} for m in ms])


def nearby(req, types=None, radius=None, taken_too=False):
    user = current_user(req)
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    out = []
    for t in STATE["tasks"].values():
        if (t["taker"] and not taken_too) or (types and t["product_type"] not in types) or t.get("package"):
            continue
        d = distance_m(lat, lng, t["lat"], t["lng"])
        if radius is None or d <= radius:
            out.append((d, t))
    out.sort(key=lambda x: x[0])
    return user, out


@route("/task/answer/total_money")
def answer_total_money(req):
    # the picture-task card's running total: data is a bare number
    user = current_user(req)
    return ok(round(STATE.setdefault("answer_money", {}).get(user["id"], 0.0), 2) if user else 0.0)


@route("/search/recommend_list")
def recommend_list(req):
    # the new home sends its type filter (comma list) and a radius in metres; the old one neither
    types = set(filter(None, (req.p("product_type") or "").split(","))) or None
    _, found = nearby(req, types, fnum(req, "radius") or None)
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 10))
    part = found[(page - 1) * size: page * size]
    return ok({"total": len(found), "cur_page": page, "task_list": [
        {"name": t["name"], "poiid": t["task_id"], "lng": t["lng"], "lat": t["lat"],
         "addr": t["addr"], "distance": round(d, 1), "collect_task_id": t["task_id"],
         "price": "%.2f" % t["price"], "product_type": t["product_type"],
         "task_id": t["task_id"], "sub_product_type": t["sub_product_type"]} for d, t in part]})


@route("/gxd_search_condition_poi")
def gold_mine_pois(req):
    """The gold-mine map's POIs to verify (verify_poi tasks near lng/lat within distance metres that
    nobody has taken), as CPGetMapPoiModelManager reads them; orig_info is the POI as the map knows it."""
    _, found = nearby(req, {"verify_poi"}, fnum(req, "distance") or 5000)
    found = found[:int(fnum(req, "poi_num", 50) or 50)]
    return {"ret": 0, "total": len(found), "list": [
        {"poiid": t["task_id"], "distance": round(d, 1), "max_price": t["price"], "min_price": t["price"],
         "delete_price": round(t["price"] / 2, 2), "data_source": 0, "finish_type": 0, "level": 0, "type": 0,
         "type_info": "", "special_type": t.get("special_type", 0), "property_info": t.get("property_info", {}),
         "orig_info": {"name": t["name"], "addr": t["addr"], "phone": "", "lat": t["lat"], "lng": t["lng"]}}
        for d, t in found]}


@route("/search/signal_task")
def signal_task(req):
    _, found = nearby(req, {"verify_poi"}, 5000)
    return ok(city=STATE["config"].get("city", ""), cityTaskNum=len(found), result=[
        {"name": t["name"], "addr": t["addr"], "lat": t["lat"], "lng": t["lng"],
         "poiid": t["task_id"], "link_infos": [], "distance": round(d, 1),
         "price": "%.2f" % t["price"], "product": t["sub_product_type"],
         "collect_task_id": t["task_id"]} for d, t in found])


def poi_matches(req):
    """The POI (verify_poi) tasks near lat/lng whose name or address holds `key`, or whose id is `poiid`."""
    key, poiid = req.p("key").strip(), req.p("poiid")
    _, found = nearby(req, {"verify_poi"}, 5000, taken_too=True)
    return [(d, t) for d, t in found
            if (poiid and t["task_id"] == poiid) or (not poiid and key and (key in t["name"] or key in t["addr"]))]


@route("/gxd_search_poi")
def search_poi(req):
    """The search screen's POI search (PoiSearchTask): ret/total/newadd_price/list with orig_info."""
    found = poi_matches(req)
    return ok(total=len(found), newadd_price={"price": STATE["config"].get("newadd_price", 1.0)}, list=[
        {"poiid": t["task_id"], "orig_info": {"name": t["name"], "addr": t["addr"], "lat": t["lat"], "lng": t["lng"]},
         "distance": round(d, 1), "max_price": t["price"], "min_price": t["price"], "delete_price": round(t["price"] / 2, 2),
         "finish_type": 2, "level": 1, "type": -1, "special_type": 0, "data_source": 0, "type_info": "",
         "property_info": t.get("property_info", {})} for d, t in found])


@route("/gxd_suggest_poi")
def suggest_poi(req):
    """The search screen's suggestions (SugSearchTask): the names of the matching POIs."""
    found = poi_matches(req)
    return ok(total=len(found), list=[{"name": t["name"], "poiid": t["task_id"], "type": -1} for d, t in found])


@route("/common/importantArea")
def important_area(req):
    """Whether a point lies in a marked area (config important_areas: lat, lng, radius, name), where
    the new-shop page may not shoot."""
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    for a in STATE["config"].get("important_areas", []):
        if distance_m(lat, lng, a["lat"], a["lng"]) <= a["radius"]:
            return ok({"important": 1, "area": a.get("name", "")})
    return ok({"important": 0, "area": ""})


@route("/timelimit_addapoint")
@need_user
def add_a_point(req, user):
    """A new shop reported by the user (AddNewPoiActivity): name in shooted_info, photos in pic_param."""
    try:
        name = json.loads(req.p("shooted_info") or "{}").get("door", {}).get("modify_text", "")
        pics = [p.get("pic_url", "") for p in json.loads(req.p("pic_param") or "[]")]
    except (ValueError, AttributeError):
        return err(1, "参数错误")
    if not name or not pics:
        return err(1, "参数错误")
    rec = {"id": next_id(), "uid": user["id"], "name": name, "addr": req.p("comment"),
           "lat": fnum(req, "user_lat"), "lng": fnum(req, "user_lng"), "pics": pics,
           "task_id": req.p("task_id"), "submit_time": now_ms(), "audit_type": 1,
           "money": 0.0, "fail_reason": ""}
    STATE.setdefault("new_pois", []).append(rec)
    return ok({"task_id": rec["id"], "show_type": 2, "toast_message": "提交成功，请等待审核",
               "reward_money": 0, "start_money": 0})


@route("/_test/new_pois")
def test_new_pois(req):
    return STATE.get("new_pois", [])


@route("/gxd_task_list")
@need_user
def new_poi_records(req, user):
    """The user's new-shop records by audit_type (1 waiting, 2 valid, 3 invalid), newest first,
    poi_num a page, below start_id (0 = first page)."""
    start = int(fnum(req, "start_id", 0) or 0)
    recs = [r for r in reversed(STATE.get("new_pois", [])) if r["uid"] == user["id"]
            and str(r["audit_type"]) == req.p("audit_type", "1") and (not start or int(r["id"]) < start)]
    recs = recs[:int(fnum(req, "poi_num", 20) or 20)]
    return ok({"done": len(recs) == 0, "max_id": int(recs[-1]["id"]) if recs else start, "lists": [
        {"name": r["name"], "addr": r["addr"], "pic_urls": r["pics"], "shooted_num": len(r["pics"]),
         "money": r["money"], "settle_money": r["money"], "fail_reason": r["fail_reason"],
         "submit_time": str(r["submit_time"] // 1000), "task_type": "发现新店",
         "audit_type": r["audit_type"], "max_id": r["id"]} for r in recs]})


@route("/dialog/get_dialog_info")
def dialog_info(req):
    user = current_user(req)
    seen = STATE.setdefault("dialogs_seen", {}).setdefault(user["id"] if user else "anon", [])
    todo = [d for d in STATE["config"].get("dialogs", []) if d.get("dialog_id") not in seen]
    if todo:
        seen.append(todo[0].get("dialog_id"))
    return ok({"dialog_list": todo[:1]})


# ---------------------------------------------------------------- treasure hunt (discover tab)

def treasure(user):
    return STATE.setdefault("treasure", {}).setdefault(
        user["id"], {"num": user.get("treasure_num", 0), "money": 0.0, "log": [], "exchanges": [],
                     "taken": []})


@route("/localization/treasure/explore")
@need_user
def treasure_explore(req, user):
    tr = treasure(user)
    _, found = nearby(req, {"road"}, 5000, taken_too=True)
    return ok({"exploreList": [
        {"functionType": "header", "header": {"content": "附近有%d个寻宝任务" % len(found)}},
        {"functionType": "treasureInfo", "treasureInfo": {
            "money": round(tr["money"], 2), "treasure_num": tr["num"], "withdraw_label": ""}},
        {"functionType": "dailyTask", "dailyTask": {
            "title": "每日寻宝", "desc": "在附近道路上拾取宝藏", "tips": "",
            "can_take": today() not in tr["taken"], "button_text": "去寻宝"}},
        {"functionType": "taskCard", "taskCard": {
            "title": "附近寻宝任务", "desc": "", "empty_desc": "附近暂无任务",
            "guide1_title": "", "guide1_content": "", "guide2_title": "", "guide2_content": "",
            "tasks": [{"lat": t["lat"], "lng": t["lng"], "price": "%.2f" % t["price"],
                       "task_name": t["name"]} for d, t in found]}}]})


def today():
    return time.strftime("%Y-%m-%d")


@route("/localization/treasure/take")
@need_user
def treasure_take(req, user):
    tr = treasure(user)
    if today() in tr["taken"]:
        return err(4001, "今日已领取")
    _, found = nearby(req, {"road"}, 2000, taken_too=True)
    if not found:
        return err(4002, "附近没有宝藏")
    tr["taken"].append(today())
    tr["num"] += 10
    tr["log"].append({"title": "每日寻宝", "time": time.strftime("%Y-%m-%d %H:%M"),
                      "treasure_num": 10})
    return ok()


def exchange_options():
    return STATE["config"].get("treasure_exchange", [
        {"id": "1", "treasure": 100, "money": 1.0}, {"id": "2", "treasure": 500, "money": 5.0}])


@route("/localization/treasure/exchange_page_v2")
@need_user
def treasure_exchange_page(req, user):
    tr = treasure(user)
    return ok({"treasure_num": tr["num"], "money": round(tr["money"], 2),
               "has_exchanged_today": any(e["time"].startswith(today()) for e in tr["exchanges"]),
               "exchange_desc": "兑换的金额存入我的收益，每天可兑换一次",
               "exchange_note": "兑换成功，金额已存入我的收益，可在收益页提现",
               "exchange_list": exchange_options()})


@route("/localization/treasure/exchange_v2")
@need_user
def treasure_exchange(req, user):
    tr = treasure(user)
    opt = next((o for o in exchange_options() if o["id"] == req.p("id")), None)
    if opt is None or int(fnum(req, "treasure", -1)) != opt["treasure"] \
            or abs(fnum(req, "money", -1) - opt["money"]) > 1e-6:
        return err(4003, "兑换项不存在")
    if any(e["nonce"] == req.p("nonce_str") for e in tr["exchanges"]):
        return err(4004, "重复的兑换请求")
    if tr["num"] < opt["treasure"]:
        return err(4005, "宝藏数量不足")
    tr["num"] -= opt["treasure"]
    tr["money"] += opt["money"]
    tr["exchanges"].append({"nonce": req.p("nonce_str"), "id": opt["id"],
                            "treasure_num": opt["treasure"], "money": opt["money"],
                            "title": "兑换%.2f元" % opt["money"], "status": "已到账",
                            "time": time.strftime("%Y-%m-%d %H:%M")})
    tr["log"].append({"title": "兑换%.2f元" % opt["money"], "time": time.strftime(
        "%Y-%m-%d %H:%M"), "treasure_num": -opt["treasure"]})
    return ok()


@route("/localization/treasure/record")
@need_user
def treasure_record(req, user):
    items = list(reversed(treasure(user)["log"]))
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    return ok({"list": items[(page - 1) * size: page * size]})


@route("/localization/treasure/exchange_record")
@need_user
def treasure_exchange_record(req, user):
    items = list(reversed(treasure(user)["exchanges"]))
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    return ok({"total": len(items), "list": items[(page - 1) * size: page * size]})


# ---------------------------------------------------------------- exclusive team reports

def exclusive_reports(user):
    """The user's daily team reports (seed "exclusive_reports"), newest first."""
    day = 86400000
    today_ms = int(time.mktime(time.strptime(today(), "%Y-%m-%d")) * 1000)
    out = [dict(r, stat_date=today_ms - r.get("days_ago", 1) * day)
           for r in STATE.get("exclusive_reports", []) if r["uid"] == user["id"]]
    return sorted(out, key=lambda r: -r["stat_date"])


@route("/user/exclusive/status")
@need_user
def exclusive_status(req, user):
    return aoi(data={"exclusive_status": bool(exclusive_reports(user))})


@route("/user/exclusive/report")
@need_user
def exclusive_report(req, user):
    reports = exclusive_reports(user)
    if req.p("report_type") != "history":
        reports = [r for r in reports if r["stat_date"] == reports[0]["stat_date"]] if reports else []
    return aoi(data=reports)


@route("/user/exclusive/detail")
@need_user
def exclusive_detail(req, user):
    r = next((r for r in exclusive_reports(user) if r["task_id"] == req.p("task_id")), None)
    if r is None:
        return aoi(404, None, "战报不存在")
    team = r.get("team", [])
    return aoi(data={"task_total_num": r["task_recycle_num"] + r.get("task_left_num", 0),
                     "task_recycle_rate": r["task_recycle_rate"],
                     "shentu_pass_rate": r["shentu_pass_rate"],
                     "yesterday_shentu_pass_rate": r["yesterday_shentu_pass_rate"],
                     "exclusive_city_num": len({x["city"] for x in exclusive_reports(user)}),
                     "shentu_pass_rate_rank": 1, "shentu_pass_rate_rank_flag": 0,
                     "yesterday_shentu_pass_rate_flag": 0, "team_detail_list": team})


# ---------------------------------------------------------------- time-limited tasks

def binding(user):
    b = STATE.setdefault("time_limit", {}).get(user["id"])
    if b and b["expire_time"] < now_ms() and not b.get("settled"):
        b["settled"] = True
        money = time_limit_money(user, b)
        if money > 0:
            b["reward"] = money
            STATE.setdefault("time_limit_rewards", []).append(
                {"uid": user["id"], "money": money, "time": now_ms(), "task_num":
                 len(b["task_ids"])})
    return b


def time_limit_money(user, b):
    done = [tid for tid in b["task_ids"]
            if STATE["records"].get("%s:%s" % (tid, user["id"]), {}).get("status", 0) >= 1]
    return round(sum(STATE["tasks"][t]["price"] for t in done) * b["ratio"], 2)


@route("/time_limit_task/task_bind")
@need_user
def time_limit_bind(req, user):
    b = binding(user)
    if b and not b.get("settled"):
        return ok(is_new_task_bind=False, start_money=b["start_money"],
                  last_reward_money=0.0, expire_time=b["expire_time"] // 1000)
    _, found = nearby(req, {"verify_poi", "charge_station"}, TIME_LIMIT_RADIUS)
    if not found:
        return err(5001, "附近暂无限时任务")
    last = b.get("reward", 0.0) if b else 0.0
    b = {"task_ids": [t["task_id"] for d, t in found[:5]], "ratio": 1.5,
         "start_money": round(sum(t["price"] for d, t in found[:5]), 2),
         "expire_time": now_ms() + TIME_LIMIT_SECONDS * 1000}
    STATE["time_limit"][user["id"]] = b
    return ok(is_new_task_bind=True, start_money=b["start_money"], last_reward_money=last,
              expire_time=b["expire_time"] // 1000)


@route("/time_limit_task/task_list")
@need_user
def time_limit_list(req, user):
    b = binding(user)
    if not b or b.get("settled"):
        return ok(estimate_money=0, expire_time=0, bind_task_list=[], task_guide="",
                  task_guide_show="0")
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    tasks = []
    for tid in b["task_ids"]:
        t = STATE["tasks"][tid]
        rec = STATE["records"].get("%s:%s" % (tid, user["id"]))
        tasks.append({"task_id": tid, "title": t["name"], "sub_title": t["addr"],
                      "status": rec["status"] if rec else 0, "task_price": t["price"],
                      "current_money": round(t["price"] * b["ratio"], 2),
                      "max_money": round(t["price"] * b["ratio"], 2), "tags": [t["tag"]]
                      if t["tag"] else [], "submit_num": len(rec["forms"]) if rec else 0, "target_num": 1,
                      "lat": t["lat"], "lng": t["lng"],
                      "distance": round(distance_m(lat, lng, t["lat"], t["lng"]), 1)})
    return ok(estimate_money=time_limit_money(user, b), expire_time=b["expire_time"] // 1000,
              bind_task_list=tasks, task_guide="", task_guide_show="0")


@route("/time_limit_task/reward_list")
@need_user
def time_limit_rewards(req, user):
    """Settled rewards (status 1) and, while a binding runs, its money so far (status 0, 待入账)."""
    b = binding(user)
    rs = [{"type": 0, "title": "限时任务奖励（%d个点位）" % r["task_num"], "money": r["money"],
           "time": r["time"] // 1000, "status": 1}
          for r in STATE.get("time_limit_rewards", []) if r["uid"] == user["id"]]
    pending = time_limit_money(user, b) if b and not b.get("settled") else 0.0
    if pending > 0:
        rs.append({"type": 0, "title": "限时任务奖励（%d个点位）" % len(b["task_ids"]),
                   "money": pending, "time": now_ms() // 1000, "status": 0})
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    return ok(reward_config=1.5, records=list(reversed(rs))[(page - 1) * size: page * size],
              settled_money=round(sum(r["money"] for r in rs if r["status"] == 1), 2),
              not_settled_money=pending)


# ---------------------------------------------------------------- shared take/release for typed tasks

def take(user, tid, ptypes):
    """Claims task tid for user; returns (record, None) or (None, error text)."""
    t = STATE["tasks"].get(tid)
    if t is None or (ptypes and t["product_type"] not in ptypes):
        return None, "任务不存在"
    if t["taker"] and t["taker"] != user["id"]:
        return None, "任务已被领取"
    t["taker"], t["taken_at"] = user["id"], t["taken_at"] if t["taker"] else now_ms()
    return record_for(t, user), None


def release(user, tid):
    rec = STATE["records"].get("%s:%s" % (tid, user["id"]))
    if rec is None:
        return "未领取该任务"
    if rec["status"] >= 1:
        return "已提交的任务不能释放"
    del STATE["records"]["%s:%s" % (tid, user["id"])]
    STATE["tasks"][tid]["taker"] = None
    return None


def expire_ms(t):
    return t["taken_at"] + 3 * 24 * 3600 * 1000 if t["taker"] else 0


def taken_status(t, user):
    return 0 if not t["taker"] else (1 if t["taker"] == user["id"] else 2)


# ---------------------------------------------------------------- indoor (mall) and fine indoor

def floors(t):
    return t.get("floors") or ["B1", "F1", "F2"]


@route("/indoor/task_detail")
@need_user
def indoor_detail(req, user):
    t = STATE["tasks"].get(req.p("zhudian_id"))
    if t is None or t["product_type"] != "indoor":
        return err(1001, "任务不存在")
    return ok(detail_info={
        "status": taken_status(t, user), "poi_id": t["task_id"], "task_id": t["task_id"],
        "name": t["name"], "floors": floors(t), "labels": [], "marker_num": 10 * len(floors(t)),
        "predict_price": t["price"] * 10 * len(floors(t)), "base_price": t["price"], "cur_phase": None,
        "next_phase": None, "lat": t["lat"], "lng": t["lng"], "addr": t["addr"],
        "shoot_expired": expire_ms(t), "submit_expired": expire_ms(t)})


@route("/indoor/task", "/indoor/startShoot")
@need_user
def indoor_take(req, user):
    rec, e = take(user, req.p("zhudian_id", req.p("task_id")), {"indoor"})
    if e:
        return err(1002, e)
    return ok(task_id=rec["task_id"], expire_time=expire_ms(STATE["tasks"][rec["task_id"]]))


@route("/indoorMap/task_detail")
@need_user
def fine_indoor_detail(req, user):
    t = STATE["tasks"].get(req.p("zhudian_id"))
    if t is None or t["product_type"] != "indoor_map":
        return err(1001, "任务不存在")
    rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"]))
    shops = rec.get("shops", {}) if rec else {}
    fl = [{"fl_id": "%s-%d" % (t["task_id"], i), "floors_no": f, "geometry": [],
           "shop_price": round(t["price"] / 10, 2), "shop_num": 3,
           "shop_infos": [{"shop_id": "%s-%d-%d" % (t["task_id"], i, j),
                           "shop_name": "%s %s-%d" % (t["name"], f, j), "lat": t["lat"],
                           "lng": t["lng"], "type": "shop",
                           "geometry": square(t["lng"], t["lat"], 0.00004)}
                          for j in range(1, 4)]} for i, f in enumerate(floors(t))]
    if t.get("indoor_task_type") == 2:
        fl = []   # a floor-guide task: the worker adds the floors
    if req.p("floor_no"):
        fl = [f for f in fl if f["floors_no"] == req.p("floor_no")]
    return ok(detail_info={
        "task_id": t["task_id"], "zhudian_id": t["task_id"], "status": taken_status(t, user),
        "task_type": t.get("indoor_task_type", 1), "floor_infos": fl, "poi_id": t["task_id"],
        "name": t["name"], "addr": t["addr"], "geometry": "", "lat": t["lat"], "lng": t["lng"],
        "guide_price": t["price"], "base_price": t["price"], "marker_num": len(shops),
        "complete_limit": 0, "predict_price": t["price"], "complete_reward": 0,
        "reward_price": 0, "shoot_expired": 72, "submit_expired": 72})  # hours


# the shop question bank: is the shop open, and if not, why (a required comment); three photos a shop
FINE_INDOOR_QUESTIONS = {"photo_num": 3, "main_label": "门脸", "sub_label": "内景", "question": {
    "question_type": "choose", "question_name": "%s 是否正常营业", "sub_label": "", "is_Required": True,
    "answer_list": [{"answer_name": "正常营业", "question": None},
                    {"answer_name": "已关闭", "question": {
                        "question_type": "comment", "question_name": "关闭原因", "sub_label": "如装修、搬迁",
                        "is_Required": True, "answer_list": []}}]}}


@route("/indoorMap/detail_config")
def fine_indoor_question_config(req):
    return ok(config=STATE["config"].get("fine_indoor_questions", FINE_INDOOR_QUESTIONS))


@route("/indoorMap/take")
@need_user
def fine_indoor_take(req, user):
    rec, e = take(user, req.p("zhudian_id"), {"indoor_map"})
    if e:
        return err(1002, e)
    return ok(task_id=rec["task_id"], expire_time=expire_ms(STATE["tasks"][rec["task_id"]]) // 1000)


@route("/indoorMap/startShoot")
@need_user
def fine_indoor_start_shoot(req, user):
    # shooting has begun: the claim's submit deadline (seconds) as it stands
    rec = my_record(req, user, "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    rec.setdefault("shoot_started", now_ms())
    return ok(submit_expire_time=expire_ms(STATE["tasks"][rec["task_id"]]) // 1000)


@route("/indoorMap/release", "/indoor/release")
@need_user
def fine_indoor_release(req, user):
    e = release(user, req.p("zhudian_id", req.p("task_id")))
    return err(1003, e) if e else ok()


@route("/indoorMap/submitShop", "/indoor/submitPoi")
@need_user
def fine_indoor_submit_shop(req, user):
    rec = my_record(req, user, "zhudian_id", "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    shop = req.p("shop_id", req.p("poi_id", next_id()))
    rec.setdefault("shops", {})[shop] = {k: v for k, v in req.params.items()
                                         if k not in COMMON_PARAMS}
    for name, (fname, data, ctype) in req.files.items():
        rec["shops"][shop][name] = store_file("indoor/%s/%s_%s" % (
            user["id"], next_id(), os.path.basename(fname)), data, ctype)
    rec["forms"].append({"time": now_ms(), "data": rec["shops"][shop]})
    return ok(shop_id=shop)


# ---------------------------------------------------------------- SLAM device check (SlamApi)

SLAM_MODEL = {"params.yaml": b"camera: pinhole\nimu_rate: 200\n", "vocab.txt": b"slam vocabulary v1\n"}


def slam_model():
    """The model zip (stored as a file) and the checksum that Md5Util.directoryMd5 gives its unpacked folder."""
    key = "slam/slam_model_v1.zip"
    if key not in STATE["files"]:
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, "w") as z:
            for name in sorted(SLAM_MODEL):   # the app unpacks it next to its folder
                z.writestr("slam_model_v1/" + name, SLAM_MODEL[name])
        store_file(key, buf.getvalue(), "application/zip")
    md5 = hashlib.md5(b"".join(SLAM_MODEL[n] for n in sorted(SLAM_MODEL))).hexdigest()
    return BASE_URL + "/" + key, md5


def slam_checks(user):
    return STATE.setdefault("slam_checks", {}).setdefault(user["id"], [])


@route("/slam/check_state")
@need_user
def slam_check_state(req, user):
    # 1: no failed check to restore, offer a new one; 2: the last check failed at its step
    last = next(iter(slam_checks(user)), None)
    if last is None or last["check_success"]:
        return ok({"check_status": 1})
    return ok({"check_status": 2, "un_support_reason": last["check_message"],
               "un_support_step": last["step"]})


@route("/slam/check_records")
@need_user
def slam_check_records(req, user):
    return ok([{k: r[k] for k in ("check_date", "check_success", "check_message", "check_valid")}
               for r in slam_checks(user)])


def slam_record(user, success, step, message):
    slam_checks(user).insert(0, {"check_date": time.strftime("%Y-%m-%d %H:%M"), "step": step,
                                 "check_success": success, "check_message": message,
                                 "check_valid": True})
    return ok({"support": success, "un_support_reason": message or None})


@route("/slam/check_model")
@need_user
def slam_check_model(req, user):
    # a device the config names as unsupported fails at step 1; the others go on to the engine check
    if req.p("model") in STATE["config"].get("slam_unsupported_models", []):
        return slam_record(user, False, 1, "当前设备型号暂不支持")
    return ok({"support": True})


@route("/slam/config")
@need_user
def slam_config(req, user):
    path, md5 = slam_model()
    return ok({"slam_model_oss_path": path, "slam_model_md5": md5})


@route("/slam/upload_check_data")
@need_user
def slam_upload_check_data(req, user):
    # the engine's check result: passes when it ran over the current model
    try:
        result = json.loads(req.p("upload_data") or "")
    except ValueError:
        result = {}
    if result.get("model_md5") != slam_model()[1]:
        return slam_record(user, False, 3, "算法运行结果异常")
    return slam_record(user, True, 3, "")


# ---------------------------------------------------------------- SLAM camera parameter collection (SlamApi)

def slam_collects(user):
    return STATE.setdefault("slam_collects", {}).setdefault(user["id"], [])


@route("/slam/collect/page")
@need_user
def slam_collect_page(req, user):
    # the guide of the collect page: the chessboard to print, how to shoot it, what to check before sending
    return ok({"step1_code": "", "step1_tips": "打印黑白格文件，平铺在桌面上",
               "step2_jump": BASE_URL + "/slam/collect/help", "step2_photo": "",
               "step2_tips": "按引导移动手机拍摄黑白格", "step2_warn": "拍摄中请保持黑白格完整在画面内",
               "step3_tips": "确认拍摄画面后提交", "step3_warn": "画面模糊请重新拍摄"})


@route("/slam/collect/new_area_building/submit", "/slam/collect/slam_portrait_extrinsics/submit")
@need_user
def slam_collect_submit(req, user):
    # oss_path: the URL of the uploaded capture folder (a zip); pending review once it is stored here
    url = req.p("oss_path") or ""
    key = url[len(BASE_URL) + 1:] if url.startswith(BASE_URL + "/") else ""
    if key not in STATE["files"]:
        return err(3001, "文件不存在")
    with zipfile.ZipFile(os.path.join(DATA_DIR, "files", key)) as z:
        names = z.namelist()
    slam_collects(user).insert(0, {"id": next_id(), "task_type": req.path.split("/")[3], "oss_path": url,
                                   "frames": len([n for n in names if n.endswith(".jpg")]),
                                   "trajectory": any(n.endswith("trajectory.txt") for n in names), "status": 0,
                                   "submit_time": time.strftime("%Y-%m-%d %H:%M")})
    return ok("")


@route("/_test/slam_collects")
def test_slam_collects(req):
    return STATE.get("slam_collects", {})


# ---------------------------------------------------------------- yard packages (aoi host)

def aoi(code=200, data=None, desc=""):
    # errno 0 keeps the body whole through DecryptResponseBodyConverter, which would otherwise
    # try to decrypt "data"; the yard-package logics read "code".
    return {"code": code, "success": code == 200, "desc": desc, "timestamp": str(now_ms()),
            "errno": 0, "data": data}


def yard_points(t, user=None):
    # the holder may claim again, as take() lets it
    return [{"product_id": "%s-%d" % (t["task_id"], i), "task_origin": 0,
             "product_type": "yard_package", "price": round(t["price"] / 3, 2),
             "name": "%s %d号楼" % (t["name"], i), "address": t["addr"], "open_time": 0,
             "expire_day": 3, "shoot_distance": "50", "show_tips": "", "detail_guide_url": "",
             "is_can_take": not t["taker"] or bool(user and t["taker"] == user["id"]), "lat": t["lat"] + i * 0.0002,
             "lng": t["lng"] + i * 0.0002, "is_test": 0,
             "shoot_guide": [{"desc": "拍全院门和门牌", "pic_url": ""}], "shoot_mark": "楼栋号", "yard_point_type": 0, "material": [],
             "explore_options": []} for i in range(1, 4)]


@route("/search/detail")
def yard_detail(req):
    t = STATE["tasks"].get(req.p("product_id"))
    if t is None:
        return aoi(-1, None, "任务不存在")
    # a single yard POI (product_type yard) is its own one subtask
    points = yard_points(t, current_user(req)) if t["product_type"] == "yard_package" else [dict(
        yard_points(t)[0], product_id=t["task_id"], product_type=t["product_type"], price=t["price"],
        name=t["name"], lat=t["lat"], lng=t["lng"], shoot_mark="门脸")]
    return aoi(200, {"product_type": t["product_type"], "product_id": t["task_id"],
                     "subtasks": points})


@route("/order/create")
@need_user
def order_create(req, user):
    rec, e = take(user, req.p("product_id"), {"yard_package", "yard"})
    if e:
        return aoi(-1, None, e)
    t = STATE["tasks"][rec["task_id"]]
    return aoi(200, {"order_id": rec["id"], "expire_time": expire_ms(t),
                     "cannot_find_discount": 0.5,
                     "subtasks": [{"order_id": "%s-%d" % (rec["id"], i), "product_id": p["product_id"]}
                                  for i, p in enumerate(yard_points(t), 1)]})


def order_rec(req, user):
    """The package order named by order_id, also when it names one of its points (<order>-<n>)."""
    oid = req.p("order_id")
    for r in STATE["records"].values():
        if (oid == r["id"] or oid.startswith(r["id"] + "-")) and r["uid"] == user["id"]:
            return r
    return None


@route("/order/shootDistance")
@need_user
def order_shoot_distance(req, user):
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    return aoi(200, {"shootDistances": [{"orderId": "%s-%d" % (rec["id"], i), "shootDistance": "50"}
                                        for i in range(1, len(yard_points(STATE["tasks"][rec["task_id"]])) + 1)]})


@route("/order/check")
@need_user
def order_check(req, user):
    """Point detection: a photo is valid when shot within 100 m of its point (a package's point, or the
    single yard POI itself); the point passes (1) when one of its photos is valid, else it fails (0),
    as DetectionDatabaseLogic and the single POI's DetectLogic read it."""
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    n = req.p("order_id")[len(rec["id"]) + 1:]
    pts = yard_points(STATE["tasks"][rec["task_id"]])
    pt = pts[int(n) - 1] if n.isdigit() and 0 < int(n) <= len(pts) else None
    if not n and STATE["tasks"][rec["task_id"]]["product_type"] == "yard":   # a single yard POI's order
        pt = STATE["tasks"][rec["task_id"]]
    try:
        pics = json.loads(req.p("pic_list") or "[]")
    except ValueError:
        pics = []
    out = [{"pic_id": q.get("pic_id"), "valid": int(pt is not None and distance_m(
        float(q.get("lat") or 0), float(q.get("lng") or 0), pt["lat"], pt["lng"]) <= 100)} for q in pics]
    ok_ = any(q["valid"] for q in out)
    return aoi(200, {"status": 1 if ok_ else 0, "tips": "" if ok_ else "照片距离任务点太远",
                     "pic_list": out})


@route("/order/picture/submit")
@need_user
def order_picture_submit(req, user):
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    pic = {k: v for k, v in req.params.items() if k not in COMMON_PARAMS}
    for name, (fname, data, ctype) in req.files.items():
        pic["url"] = store_file("yard/%s/%s/%s" % (user["id"], rec["id"],
                                                   os.path.basename(fname)), data, ctype)
    rec.setdefault("pictures", []).append(pic)
    rec["forms"].append({"time": now_ms(), "data": pic})
    return aoi(200, {"pic_id": pic.get("pic_id", ""), "url": pic.get("url", "")})


@route("/order/submit")
@need_user
def order_submit(req, user):
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    if rec["status"] >= 1:
        return aoi(-1, None, "任务已提交")
    if req.p("order_id") != rec["id"]:     # one point of the package: kept until the package's own submit
        rec.setdefault("points", {})[req.p("order_id")] = {
            "event_status": int(fnum(req, "event_status", 0)), "remark": req.p("remark")}
        return aoi(200, None)
    rec["event_status"] = int(fnum(req, "event_status", 0))
    rec["remark"] = req.p("remark")
    rec["status"], rec["submit_time"] = 1, now_ms()
    return aoi(200, None)


ORDER_STATUS = {"1": (0,), "3": (1,), "5": (2, 3)}


def order_view(r):
    return {"order_id": r["id"], "name": r["name"], "money": r["money"] if r["status"] >= 2 else r["price"],
            "status": {0: 1, 1: 3, 2: 5, 3: 5}[r["status"]], "award": 0, "award_flag": 0,
            "money_flag": 0, "event_status": r.get("event_status", 0), "show_time_tips": "",
            "audit_reason": r["audit_reason"], "submit_task_count": len(r.get("pictures", [])),
            "event_task_count": 0, "product_id": r["task_id"]}


@route("/order/list")
@need_user
def order_list(req, user):
    want = ORDER_STATUS.get(req.p("status"), (0, 1, 2, 3))
    recs = [r for r in user_records(user, "yard_package") if r["status"] in want]
    page, size = max(1, int(fnum(req, "page", 1))), int(fnum(req, "page_size", 20))
    return aoi(200, [order_view(r) for r in recs[(page - 1) * size: page * size]])


@route("/order/count")
@need_user
def order_count(req, user):
    recs = user_records(user, "yard_package")
    return aoi(200, {"todo_num": sum(r["status"] == 1 for r in recs),
                     "done_num": sum(r["status"] in (2, 3) for r in recs),
                     "wait_submit_num": sum(r["status"] == 0 for r in recs)})


@route("/order/detail", "/order/picture/detail")
@need_user
def order_detail(req, user):
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    pics = rec.get("pictures", [])
    item = dict(order_view(rec), award_ratio=0, shoot_mark="楼栋号", yard_point_type=0,
                picture_list=[{"number": p.get("number", ""), "url": p.get("url", ""),
                               "pic_id": p.get("pic_id", ""), "valid": int(rec["status"] != 3)}
                              for p in pics])
    return aoi(200, dict(item, valid_list=[item] if rec["status"] != 3 else [],
                         invalid_list=[item] if rec["status"] == 3 else [], tips=""))


@route("/order/delete")
@need_user
def order_delete(req, user):
    rec = order_rec(req, user)
    if rec is None:
        return aoi(-1, None, "订单不存在")
    e = release(user, rec["task_id"])
    return aoi(-1, None, e) if e else aoi(200, None)


# ---------------------------------------------------------------- roads (daolu host)

def road_record(req, user):
    return my_record(req, user, "task_id", "road_id")


def road_view(t, user):
    """The road task fields that PoiRoadTaskInfoParser reads; roads are 'lng,lat;lng,lat' segments."""
    rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"]))
    d = 0.001
    return {"road_id": t["task_id"], "lng": str(t["lng"]), "lat": str(t["lat"]),
            "poi_price": "%.2f" % t["price"], "total_price": "%.2f" % t["price"],
            "expire_days": 3, "task_type": 0, "caiji_type": int((rec or {}).get("caiji_type") or 0),
            "roads": [{"sub_id": "%s-%d" % (t["task_id"], i), "coord": "%f,%f;%f,%f" % (
                t["lng"] + i * d, t["lat"], t["lng"] + (i + 1) * d, t["lat"])} for i in range(2)],
            "total_mile": "0.2", "price_mode": 0, "base_price": t["price"],
            "status": taken_status(t, user), "road_tips": t["addr"], "shoot_interval": 10}


@route("/daolu/task_detail")
@need_user
def road_task_detail(req, user):
    t = STATE["tasks"].get(req.p("road_id"))
    if t is None or t["product_type"] != "road":
        return err(1001, "任务不存在")
    return ok(json.dumps(road_view(t, user), ensure_ascii=False))


@route("/user/examine/status")
@need_user
def examine_status(req, user):
    """status true: the user has yet to pass this guide exam (per task for AoiGuide)."""
    key = req.p("action") + (":" + req.p("taskId") if req.p("action") == "AoiGuide" else "")
    return aoi(200, {"status": key not in user.get("examined", []), "url": ""})


@route("/user/event/status")
@need_user
def examine_passed(req, user):
    key = req.p("action") + (":" + req.p("taskId") if req.p("taskId") else "")
    if req.p("status") == "2" and key not in user.setdefault("examined", []):
        user["examined"].append(key)
    return aoi(200, True)


@route("/daolu/task_improve")
@need_user
def road_task(req, user):
    tid = req.p("road_id", req.p("task_id"))
    if req.p("op") == "del":
        e = release(user, tid)
        return err(1003, e) if e else ok()
    rec, e = take(user, tid, {"road"})
    if e:
        return err(1002, e)
    rec["caiji_type"] = req.p("caiji_type")
    return ok(task_id=rec["task_id"], expire_time=int(expire_ms(STATE["tasks"][tid]) / 1000))


@route("/daolu/check_improve", "/daolu/check_empty_improve")
@need_user
def road_check(req, user):
    """The road check: passes (status 3) once the app's list holds a photo; a check without one
    (the one before submit) judges the photos of the last check that had them."""
    rec = road_record(req, user)
    if rec is None:
        return err(1003, "未领取该任务")
    try:
        pics = json.loads(req.p("list") or "[]") or rec.get("checked_pics", [])
    except ValueError:
        pics = []
    rec["checked_pics"] = pics
    if not pics:
        return dict(err(1005, "没有拍摄照片"), total=0, road_list=[])
    return ok(status=3, finish_rate="1.0", event_rate="0", bad_point=[], road_finish_list=[])


@route("/daolu/abandon_improve")
@need_user
def road_abandon(req, user):
    e = release(user, req.p("task_id"))
    return err(1003, e) if e else ok()


@route("/daolu/submit")
@need_user
def road_submit_photo(req, user):
    rec = road_record(req, user)
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    pic = {k: v for k, v in req.params.items() if k not in COMMON_PARAMS and k != "key"}
    for name, (fname, data, ctype) in req.files.items():
        pic["url"] = store_file("road/%s/%s/%s_%s" % (user["id"], rec["task_id"],
                                                      pic.get("pic_no", "0"),
                                                      os.path.basename(fname)), data, ctype)
    if "url" not in pic:
        return err(3002, "没有照片")
    rec.setdefault("pictures", []).append(pic)
    rec["forms"].append({"time": now_ms(), "data": pic})
    return ok()


@route("/daolu/submit_imu_path")
@need_user
def road_imu(req, user):
    rec = road_record(req, user)
    if rec is None:
        return err(1003, "未领取该任务")
    rec["imu_path"], rec["imu_time"] = req.p("imu_path"), now_ms()
    return ok()


@route("/_test/files")
def test_files(req):
    """The keys of the stored files (uploads and OSS objects) that hold the given text."""
    return sorted(k for k in STATE["files"] if req.p("key") in k)


@route("/daolu/submit_road_event")
@need_user
def road_event(req, user):
    """A road event reported on a claimed road (GTRoadReportTakeEvidenceBizLogic): its type, roads,
    comment, place and evidence photos (one file part each, listed in event_pic_list)."""
    rec = road_record(req, user)
    if rec is None:
        return err(1003, "未领取该任务")
    pics = []
    for name, (fname, data, ctype) in req.files.items():
        pics.append(store_file("road_event/%s/%s/%s_%s" % (user["id"], rec["task_id"], name,
                                                            os.path.basename(fname)), data, ctype))
    rec.setdefault("road_events", []).append(
        {"time": now_ms(), "type": req.p("type"), "road_event": req.p("road_event"), "content": req.p("content"),
         "road_id_list": json.loads(req.p("road_id_list") or "[]"), "user_lng": req.p("user_lng"),
         "user_lat": req.p("user_lat"), "event_pic_list": json.loads(req.p("event_pic_list") or "[]"), "pics": pics})
    return ok()


@route("/_test/road_events")
def test_road_events(req):
    """The road events reported on a claimed road task (by the app's task id)."""
    return [e for k, r in STATE["records"].items() if k.startswith(req.p("task_id") + ":")
            for e in r.get("road_events", [])]


@route("/daolu/finish")
@need_user
def road_finish(req, user):
    rec = road_record(req, user)
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    if not rec.get("pictures"):
        return err(1006, "没有已上传的照片")
    rec["status"], rec["submit_time"] = 1, now_ms()
    return ok()


@route("/daolu/road_detail")
@need_user
def road_detail(req, user):
    audit_type = req.p("audit_type", "0")
    want = {"0": (0,), "1": (1,), "2": (2, 3), "5": (2, 3)}.get(audit_type, (0, 1, 2, 3))
    recs = [r for r in user_records(user, "road") if r["status"] in want]
    if req.p("db_id"):
        recs = [r for r in recs if int(r["id"]) < int(req.p("db_id"))]
    if req.p("task_list"):
        recs = [r for r in recs if r["task_id"] in json.loads(req.p("task_list"))]
    recs = sorted(recs, key=lambda r: int(r["id"]), reverse=True)[:int(fnum(req, "poi_num", 20))]
    return ok(db_id=recs[-1]["id"] if recs else "", list=[
        {"task_id": r["task_id"], "road_id": r["task_id"], "money": "%.2f" % (
            r["money"] if r["status"] >= 2 else r["price"]), "discount": "1",
         "discount_reason": "", "finish_time": int((r["submit_time"] or expire_ms(STATE["tasks"][r["task_id"]])) / 1000),
         "p_money": r["money"] if r["status"] >= 2 else r["price"],
         "info": r["audit_reason"], "pass_flag": {2: 1, 3: 0}.get(r["status"], -1),
         "total_mile": len(r.get("pictures", [])) * 0.01, "total_length": 1.0,
         "finish_rate": min(1.0, len(r.get("pictures", [])) / 100.0), "price_mode": 0,
         "caiji_type": int(r.get("caiji_type") or 0)} for r in recs])


@route("/daolu/road_num")
@need_user
def road_num(req, user):
    """The road records' tab counts as RoadRecordPresenter reads them: todo_num the roads in audit,
    package_num those of the results tab (done_num, the audited ones, the same)."""
    recs = user_records(user, "road")
    done = sum(r["status"] in (2, 3) for r in recs)
    return ok(todo_num=sum(r["status"] == 1 for r in recs), done_num=done, package_num=done)


def audited_road(req, user):
    rec = road_record(req, user)
    return rec if rec and rec["status"] >= 2 else None


@route("/daolu/picture_audit_detail")
@need_user
def road_picture_audit(req, user):
    """An audited road's photos: all of them, and the failed ones when the operator failed the road."""
    rec = audited_road(req, user)
    if rec is None:
        return err(1003, "没有该道路的审核结果")
    failed = rec["status"] == 3
    pics = [{"pic_id": p.get("pic_id", ""), "pic_order_total": i + 1, "pic_order_unpass": i + 1 if failed else 0,
             "pic_audit_reason": rec["audit_reason"] if failed else ""} for i, p in enumerate(rec.get("pictures", []))]
    return ok(p_money=rec["money"], finish_rate=min(1.0, len(pics) / 100.0), tips=rec["audit_reason"], discount=1.0,
              discount_reason="", all_pic_list=pics, unpass_pic_list=pics if failed else [])


@route("/daolu/poi_audit_detail")
@need_user
def road_poi_audit(req, user):
    """An audited road's POI edits: the road submit sends none, so both lists are empty."""
    rec = audited_road(req, user)
    if rec is None:
        return err(1003, "没有该道路的审核结果")
    return ok(p_money=0.0, finish_rate=0, tips="", discount=1.0, discount_reason="",
              invalid_poi_list=[], valid_poi_list=[])


# ---------------------------------------------------------------- road packages (daolu host)

def package_roads(name):
    return [t for t in STATE["tasks"].values() if t.get("package") == name and "road" not in t]


@route("/daolu/package/search_by_id")
@need_user
def roadpack_info(req, user):
    """A road package by its name (RoadpackTaskBeforeGetInfo); its roads as the road list bundles read them."""
    roads = package_roads(req.p("package_name"))
    if not roads:
        return err(1001, "道路包不存在")
    free = all(t["taker"] in (None, user["id"]) for t in roads)
    views = []
    for t in roads:
        v = road_view(t, user)
        v.update(total_mile=200, task_color="green", total_price=t["price"])
        views.append(v)
    return ok(total_mile=200 * len(roads), reward_road_num=0, can_bd_flag=1 if free else 0,
              show_tips="领取任务" if free else "道路包已被领取", expire_days=3,
              total_price=round(sum(t["price"] for t in roads), 2), space_type="",
              lat=str(roads[0]["lat"]), lng=str(roads[0]["lng"]), road_list=views)


@route("/daolu/package/take")
@need_user
def roadpack_take(req, user):
    """Claims every road of the package; answers the server's task id for each road_id sent."""
    roads = package_roads(req.p("package_name"))
    if not roads:
        return err(1001, "道路包不存在")
    if any(t["taker"] not in (None, user["id"]) for t in roads):
        return err(1002, "道路包已被领取")
    # the app names the claimed roads and the package with its own task ids: each road's claim is kept under them
    pid, sent = req.p("package_task_id"), {r["road_id"]: r["task_id"] for r in json.loads(req.p("task_list") or "[]")}
    STATE.setdefault("roadpacks", {})[pid] = {"package_task_id": pid, "package_name": req.p("package_name"),
                                              "uid": user["id"], "status": 0, "submit_time": None, "money": 0.0,
                                              "audit_reason": "", "taken_at": now_ms()}
    for t in roads:
        t["taker"], t["taken_at"] = user["id"], now_ms()
        cid = sent.get(t["task_id"]) or next_id()
        STATE["tasks"][cid] = dict(t, task_id=cid, road=t["task_id"], package_task_id=pid)
        take(user, cid, {"roadpack"})
    return ok(package_task_id=pid, expire_time=int(expire_ms(roads[0]) / 1000),
              task_list=[{"road_id": r, "task_id": c} for r, c in sent.items()])


def my_roadpack(req, user):
    pack = STATE.get("roadpacks", {}).get(req.p("package_task_id"))
    return pack if pack and pack["uid"] == user["id"] else None


def roadpack_road_records(pack):
    return [r for r in STATE["records"].values() if r["uid"] == pack["uid"]
            and STATE["tasks"].get(r["task_id"], {}).get("package_task_id") == pack["package_task_id"]]


@route("/daolu/package/finish")
@need_user
def roadpack_finish(req, user):
    """The package's own submit, once every road of it went through /daolu/finish: into audit."""
    pack = my_roadpack(req, user)
    if pack is None:
        return err(1003, "未领取该道路包")
    if pack["status"] >= 1:
        return err(1004, "道路包已提交")
    if any(r["status"] < 1 for r in roadpack_road_records(pack)):
        return err(1007, "道路包中还有未提交的道路")
    pack["status"], pack["submit_time"] = 1, now_ms()
    return ok()


@route("/daolu/package/inner_record_detail")
@need_user
def roadpack_roads(req, user):
    pack = my_roadpack(req, user)
    if pack is None:
        return err(1003, "未领取该道路包")
    return ok(road_list=[{"road_id": STATE["tasks"][r["task_id"]]["road"], "task_id": r["task_id"],
                          "total_length": 200, "finish_rate": min(1.0, len(r.get("pictures", [])) / 100.0),
                          "event_rate": 0, "total_price": r["price"], "caiji_type": int(r.get("caiji_type") or 0),
                          "task_type": 0, "status": r["status"]} for r in roadpack_road_records(pack)])


def pack_status(pack):
    """0 claimed, 1 in audit, then 2 passed / 3 failed once /_test/audit judged each of its roads."""
    roads = [r["status"] for r in roadpack_road_records(pack)]
    if pack["status"] == 0 or not roads or min(roads) < 2:
        return pack["status"]
    return 2 if 2 in roads else 3


def roadpack_view(pack):
    roads = roadpack_road_records(pack)
    price = round(sum(r["price"] for r in roads), 2)
    status, money = pack_status(pack), round(sum(r["money"] for r in roads), 2)
    return {"package_task_id": pack["package_task_id"], "package_name": pack["package_name"],
            "show_time": int((pack["submit_time"] or pack["taken_at"] + 3 * 24 * 3600 * 1000) / 1000),
            "task_num": len(roads), "total_price": money if status >= 2 else price,
            "audit_type": {2: 1, 3: 0}.get(status, -1), "audit_reason": ";".join(r["audit_reason"] for r in roads if r["audit_reason"]),
            "discount": 1.0, "discount_reason": "", "show_cluster_id": "", "reward_rate": 0, "quality_level": 0}


@route("/daolu/package/record_detail")
@need_user
def roadpack_records(req, user):
    """audit_type 4: the claimed, unsubmitted ones named in package_task_list; 1 in audit; 5 audited."""
    want = {"4": (0,), "1": (1,), "5": (2, 3)}.get(req.p("audit_type"), (0, 1, 2, 3))
    packs = [p for p in STATE.get("roadpacks", {}).values() if p["uid"] == user["id"] and pack_status(p) in want]
    if req.p("package_task_list"):
        packs = [p for p in packs if p["package_task_id"] in json.loads(req.p("package_task_list"))]
    packs.sort(key=lambda p: p["taken_at"], reverse=True)
    return ok(db_id="", list=[roadpack_view(p) for p in packs])


@route("/daolu/package/audit_record_detail")
@need_user
def roadpack_audit_detail(req, user):
    """An audited package's result: its income and its roads, passed and failed."""
    pack = my_roadpack(req, user)
    if pack is None:
        return err(1003, "未领取该道路包")
    view, roads = roadpack_view(pack), roadpack_road_records(pack)

    def road(r):
        return {"road_id": STATE["tasks"][r["task_id"]]["road"], "task_id": r["task_id"], "poi_num": 0,
                "pic_num": len(r.get("pictures", [])), "price_mode": 1, "length": 200,
                "finish_rate": min(1.0, len(r.get("pictures", [])) / 100.0), "money_flag": 1, "p_money": r["money"],
                "poi_valid_num": 0, "caiji_type": int(r.get("caiji_type") or 0), "audit_reason": r["audit_reason"],
                "event_rate": 0, "task_type": 0, "discount": 1.0}
    passed = [road(r) for r in roads if r["status"] == 2]
    failed = [road(r) for r in roads if r["status"] == 3]
    events = [dict(road_events_view(r), road_id=STATE["tasks"][r["task_id"]]["road"], task_id=r["task_id"], length=200,
                   money_flag=1) for r in roads if r.get("road_events")]
    event_price = round(sum(r.get("event_money", 0.0) for r in roads), 2)
    return ok(total_price=round(view["total_price"] + event_price, 2), shoot_price=view["total_price"], event_price=event_price,
              shentu_pass_ratio=int(100 * len(passed) / max(1, len(roads))), edit_audit_result="",
              discount=1.0, discount_reason="", audit_reason=view["audit_reason"], tips="", discount_type=0,
              space_type="", audit_pass_roads=passed or None, audit_unpass_roads=failed or None, audit_event_roads=events or None)


def road_events_view(rec):
    """A judged road's reported events: the share of its roads reported, valid and not, and its event income."""
    events = rec.get("road_events", [])
    reported = {i for e in events for i in e["road_id_list"]}  # of the two segments that road_view gives a road
    valid = [e for e in events if e.get("status") == 2]
    return {"event_rate": min(1.0, len(reported) / 2.0), "valid_event_rate": len(valid) / max(1, len(events)),
            "invalid_event_rate": 1 - len(valid) / max(1, len(events)) if events else 0, "event_money": rec.get("event_money", 0.0)}


@route("/daolu/package/audit_event_detail")
@need_user
def road_event_audit(req, user):
    """An audited road's reported events, valid and not, with their photos and the operator's reason."""
    rec = audited_road(req, user)
    if rec is None:
        return err(1003, "没有该道路的审核结果")
    v = road_events_view(rec)

    def event(e):
        pics = [p if isinstance(p, dict) else json.loads(p) for p in e["event_pic_list"]]
        return {"event_pic": "#".join(p.get("pic_id", "") for p in pics), "road_event": int(e["road_event"] or 0),
                "audit_reason": rec["audit_reason"] if e.get("status") == 3 else ""}
    return ok(event_price=v["event_money"], event_rate=v["event_rate"], valid_event_rate=v["valid_event_rate"],
              invalid_event_rate=v["invalid_event_rate"], valid_ratio=v["valid_event_rate"],
              valid_event_list=[event(e) for e in rec.get("road_events", []) if e.get("status") == 2],
              invalid_event_list=[event(e) for e in rec.get("road_events", []) if e.get("status") == 3])


@route("/daolu/package/record_num")
@need_user
def roadpack_record_num(req, user):
    packs = [p for p in STATE.get("roadpacks", {}).values() if p["uid"] == user["id"]]
    return ok(todo_num=sum(pack_status(p) == 1 for p in packs), done_num=sum(pack_status(p) in (2, 3) for p in packs))


@route("/daolu/package/delete")
@need_user
def roadpack_delete(req, user):
    """Gives an unsubmitted package up: its roads are free again."""
    pack = my_roadpack(req, user)
    if pack is None:
        return err(1003, "未领取该道路包")
    if pack["status"] >= 1:
        return err(1005, "已提交的道路包不能删除")
    for r in roadpack_road_records(pack):
        release(user, r["task_id"])
        STATE["tasks"][STATE["tasks"][r["task_id"]]["road"]]["taker"] = None
    del STATE["roadpacks"][pack["package_task_id"]]
    return ok()


# ---------------------------------------------------------------- contract clusters (landlord tasks)

def cl(code=200, data=None, desc=""):
    """The cluster endpoints' envelope: NewAnyAsyncCallback reads code 200, data and message; the apply and
    the task detail read success, code and desc."""
    return dict(aoi(code, data, desc), message=desc)


def cluster_user(fn):
    def wrapper(req):
        user = current_user(req)
        return cl(LOGGED_OUT, None, "登录已失效，请重新登录") if user is None else fn(req, user)
    return wrapper


def clusters():
    """The seeded clusters (clusters: dn/de metres from the centre, half its half side in metres)."""
    out = []
    for c in STATE.get("clusters", []):
        lat = LAT + c["dn"] / 111320.0
        lng = LNG + c["de"] / (111320.0 * math.cos(math.radians(LAT)))
        half = c["half"] / 111320.0
        out.append(dict(c, lat=lat, lng=lng, span=half, coords=square(lng, lat, half)))
    return out


def cluster_by_id(cid):
    return next((c for c in clusters() if str(c["id"]) == str(cid)), None)


def cluster_products(c):
    """The cluster's road tasks and road packages (whose roads lie in its square), as the task lists show them."""
    inside = [t for t in STATE["tasks"].values() if "road" not in t and t["product_type"] in ("road", "roadpack")
              and abs(t["lat"] - c["lat"]) <= c["span"] and abs(t["lng"] - c["lng"]) <= c["span"] * 1.3]
    out, packs = [], {}
    for t in inside:
        if t["product_type"] == "roadpack":
            packs.setdefault(t["package"], []).append(t)
        else:
            out.append({"id": int(t["task_id"]), "productType": "road", "productId": t["task_id"], "price": t["price"],
                        "taskCount": 1, "taken": bool(t["taker"]), "roads": [t]})
    for name, roads in packs.items():
        out.append({"id": int(roads[0]["task_id"]), "productType": "package", "productId": name, "taken": any(
            r["taker"] for r in roads), "price": round(sum(r["price"] for r in roads), 2), "taskCount": len(roads), "roads": roads})
    for p in out:
        p["coords"] = ";".join(road_segment(r) for r in p["roads"])
    return out


def road_segment(r):
    """A road's line on the cluster map: 0.001 degrees east from its point."""
    return "%f,%f;%f,%f" % (r["lng"], r["lat"], r["lng"] + 0.001, r["lat"])


def cluster_applies(user, status=None):
    return [a for a in STATE.get("cluster_applies", []) if a["uid"] == user["id"] and status in (None, a["status"])]


def signed_up(user, c):
    """The user has applied for the cluster and waits to be chosen (1) or was chosen (3)."""
    return any(str(a["cluster"]) == str(c["id"]) and a["status"] in (1, 3) for a in cluster_applies(user))


def held(user, c):
    """A cluster is the user's once the user was chosen (status 3) among its applicants."""
    return any(str(a["cluster"]) == str(c["id"]) for a in cluster_applies(user, 3))


def cluster_rate(products, user):
    """The share of the cluster's roads (of its products) that the user has submitted."""
    roads = [r for p in products for r in p["roads"]]
    done = [r for r in STATE["records"].values() if r["uid"] == user["id"] and r["status"] >= 1 and (STATE["tasks"].get(
        r["task_id"], {}).get("road") or r["task_id"]) in {t["task_id"] for t in roads}]
    return round(len(done) / max(1, len(roads)), 4)


def cluster_view(c, user, lat, lng):
    products = cluster_products(c)
    mine, rate = held(user, c), cluster_rate(products, user)
    return {"id": c["id"], "adCode": c["adcode"], "cityName": c["city"], "showClusterId": c["show_id"],
            "cluserNO": c["no"], "coords": c["coords"], "centerCoord": "%f,%f" % (c["lng"], c["lat"]),
            "currentPrice": c["price"], "taskCount": len(products), "distance": round(distance_m(lat, lng, c["lat"], c["lng"])),
            "todoCount": sum(not p["taken"] for p in products) if mine else 0, "startTodoCount": len(products),
            "targetRate": c["target_rate"], "targetAward": c["target_award"], "isShowTargetAward": c["target_award"] > 0,
            "contractRate": rate if mine else 0, "totalContractRate": rate,
            "startContractRate": 0, "recycleStatus": 0, "isFirst": not mine,
            "isSignUp": signed_up(user, c),
            "awardDetail": [{"awardRange": "%d%%-%d%%" % (lo, hi), "minRecycleRate": lo, "maxRecycleRate": hi,
                             "awardRate": rate} for lo, hi, rate in c["awards"]]}


@route("/cluster/city/recruit/list")
@cluster_user
def cluster_recruit_cities(req, user):
    """The cities with recruiting clusters, nearest first (a bare list: the preview wraps it itself)."""
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    cities = {}
    for c in clusters():
        d = distance_m(lat, lng, c["lat"], c["lng"])
        if c["adcode"] not in cities or d < cities[c["adcode"]][0]:
            cities[c["adcode"]] = (d, c["city"])
    return cl(200, [{"cityName": n, "adCode": a, "distance": "%.1f" % (d / 1000)} for a, (d, n) in
                    sorted(cities.items(), key=lambda i: i[1][0])])


@route("/cluster/city/apply/list")
@cluster_user
def cluster_city_list(req, user):
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    found = [cluster_view(c, user, lat, lng) for c in clusters() if c["adcode"] == req.p("adCode")]
    return cl(200, {"total": len(found), "coords": ";".join(c["coords"] for c in found), "clusterList": found})


@route("/cluster/task/detail")
@cluster_user
def cluster_task_detail(req, user):
    c = cluster_by_id(req.p("clusterId"))
    if c is None:
        return cl(4104, None, "片区不存在")
    tasks = [dict({k: p[k] for k in ("id", "coords", "price", "productId", "productType")},
                  roadSplitList=[{"side": 0, "splitCoords": road_segment(r)} for r in p["roads"]]) for p in cluster_products(c)]
    return cl(200, {"isShowClusterCoords": True, "taskList": tasks, "total": len(tasks), "zoom": int(fnum(req, "zoom", 15))})


@route("/cluster/user/apply")
@cluster_user
def cluster_apply(req, user):
    """Records the user's application; the operator's choice (/_test/cluster_choose) makes the user its landlord."""
    c = cluster_by_id(req.p("clusterId"))
    if c is None:
        return cl(4104, None, "该片区已结束招募")
    if signed_up(user, c):
        return cl(4102, None, "您已报名该片区")
    STATE.setdefault("cluster_applies", []).append({"id": int(next_id()), "cluster": c["id"], "uid": user["id"], "status": 1,
                                                    "gmtCreate": str(now_ms())})
    return cl(200, None)


@route("/cluster/user/apply/history")
@cluster_user
def cluster_apply_history(req, user):
    page, size = int(req.p("page") or 1), int(req.p("pageSize") or 30)
    rows = []
    for a in sorted(cluster_applies(user), key=lambda a: a["id"], reverse=True):
        c = cluster_by_id(a["cluster"]) or {}
        rows.append({"id": a["id"], "adCode": c.get("adcode"), "cityName": c.get("city"), "showClusterId": c.get("show_id"),
                     "status": a["status"], "gmtCreate": a["gmtCreate"]})
    return cl(200, rows[(page - 1) * size:page * size])


@route("/_test/cluster_choose")
def test_cluster_choose(req):
    """What the operator does when recruitment ends: the applicant (mobile) is chosen for the cluster."""
    user = user_by_mobile(req.p("mobile"))
    for a in cluster_applies(user, 1) if user else []:
        if str(a["cluster"]) == req.p("clusterId"):
            a["status"] = 3
            return ok()
    return err(1, "no such application")


@route("/cluster/user/list")
@cluster_user
def cluster_user_list(req, user):
    """The user's clusters; isNewSign while a cluster recruits that the user has not applied for."""
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    mine = [cluster_view(c, user, lat, lng) for c in clusters() if held(user, c)]
    applied = {str(a["cluster"]) for a in cluster_applies(user)}
    return cl(200, {"clusterList": mine, "total": len(mine),
                    "isNewSign": any(str(c["id"]) not in applied for c in clusters())})


@route("/cluster/task/todo")
@cluster_user
def cluster_task_todo(req, user):
    """The held cluster's road tasks and packages that nobody has claimed yet, nearest first."""
    c = cluster_by_id(req.p("clusterId"))
    if c is None or not held(user, c):
        return cl(4103, None, "您不是该片区的地主")
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    todo = [dict({k: p[k] for k in ("id", "productType", "productId", "price", "taskCount")}, distance=round(
        distance_m(lat, lng, p["roads"][0]["lat"], p["roads"][0]["lng"]))) for p in cluster_products(c) if not p["taken"]]
    todo.sort(key=lambda p: p["distance"])
    page, size = int(req.p("page") or 1), int(req.p("pageSize") or 30)
    return cl(200, {"total": len(todo), "taskList": todo[(page - 1) * size:page * size]})


@route("/cluster/user/history")
@cluster_user
def cluster_user_history(req, user):
    """The user's clusters whose contract has ended (closed); none ends here yet."""
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    ended = [dict(cluster_view(c, user, lat, lng), finishCount=0, totalIncome=0) for c in clusters()
             if held(user, c) and c.get("closed")]
    return cl(200, {"clusterList": ended, "total": len(ended)})


# ---------------------------------------------------------------- area (region) packages

def square(lng, lat, half):
    """A building outline or its 10 m / 20 m buffer as the region code parses it: "lng,lat;..." closed."""
    pts = [(lng - half, lat - half), (lng + half, lat - half), (lng + half, lat + half),
           (lng - half, lat + half), (lng - half, lat - half)]
    return ";".join("%.6f,%.6f" % p for p in pts)


# the camera's inner and outer parameters that the server holds for the device (the new-area page needs them)
SLAM_DEVICE_INFO = {"fx": "1450.0", "fy": "1450.0", "cx": "960.0", "cy": "540.0", "imu_to_camera": "0,0,0"}


def region_info(t, user, lat, lng):
    rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"])) if user else None
    d = 4 if t["product_type"] == "area_building" else 2
    return {"task_id": t["task_id"], "lat": t["lat"], "lng": t["lng"],
            "status": taken_status(t, user) if user else int(bool(t["taker"])),
            "is_new_user": False,
            "distance": round(distance_m(lat, lng, t["lat"], t["lng"]), 1),
            "estimate_length": 500.0, "num_poi": 10, "task_type": t["product_type"],
            "num_building": d, "base_price": round(t["price"] / 500.0, 4), "task_price": t["price"],
            "shoot_tips": "", "area_name": t["name"], "buffer_size": 30,
            "buildings": [{"building_id": "%s-%d" % (t["task_id"], i),
                           "building_name": "%d号楼" % i,
                           "building_coord": square(t["lng"] + i * 0.0003, t["lat"], 0.00005),
                           "building_coord_buffer1": square(t["lng"] + i * 0.0003, t["lat"], 0.0001),
                           "building_coord_buffer2": square(t["lng"] + i * 0.0003, t["lat"], 0.0002),
                           "lat": t["lat"], "lng": t["lng"] + i * 0.0003} for i in range(1, d + 1)],
            "reward_info": [], "submit_threshold": 1,
            "expire_time": int(expire_ms(t) / 1000), "area_addr": t["addr"], "area_shape": "",
            "time_can_lingqu": 0, "exist_submit_task": bool(rec and rec["status"] >= 1),
            "time_yps_wtj": 0, "gxd_task_order_id": rec["id"] if rec else "",
            "add_price": 0, "update_price": 0, "slam_device_info": SLAM_DEVICE_INFO,
            "slam_participate_info": None, "device_valid": True,
            "taken_version": rec.get("taken_version", 0) if rec else 0,
            "slam_model_oss_path": "", "slam_model_md5": "", "relocate_skip_times": 3,
            "relocate_skip_tips": "", "outdoor_legal_angle": "", 
            "outdoor_legal_submit_ratio": "", "valid_length": 0, "reward_ratio": 1.0}


AREA_TYPES = {"area_building", "new_area_building"}


@route("/search/area_package")
def area_package_list(req):
    user = current_user(req)
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    return ok(result=[region_info(t, user, lat, lng) for t in STATE["tasks"].values()
                      if t["product_type"] in AREA_TYPES
                      and (not t["taker"] or (user and t["taker"] == user["id"]))])


@route("/area/area_package_detail")
def area_package_detail(req):
    user = current_user(req)
    t = STATE["tasks"].get(req.p("task_id"))
    if t is None or t["product_type"] not in AREA_TYPES:
        return err(1001, "任务不存在")
    return ok(area_info=region_info(t, user, fnum(req, "lat", LAT), fnum(req, "lng", LNG)))


@route("/area/take")
@need_user
def area_take(req, user):
    rec, e = take(user, req.p("task_id"), AREA_TYPES)
    if e:
        return err(1002, e)
    return ok(task_id=rec["task_id"], order_id=rec["id"],
              expire_time=int(expire_ms(STATE["tasks"][rec["task_id"]]) / 1000))


@route("/area/release")
@need_user
def area_release(req, user):
    e = release(user, req.p("task_id"))
    return err(1003, e) if e else ok()


@route("/area/submit")
@need_user
def area_submit(req, user):
    rec = my_record(req, user, "task_id", "area_task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    item = {k: v for k, v in req.params.items() if k not in COMMON_PARAMS}
    for name, (fname, data, ctype) in req.files.items():
        item[name] = store_file("area/%s/%s/%s_%s" % (user["id"], rec["task_id"], next_id(),
                                                      os.path.basename(fname)), data, ctype)
    rec["forms"].append({"time": now_ms(), "data": item})
    if req.p("area_task_id"):   # the region package's whole submit (building_task_info): to audit
        rec["status"], rec["submit_time"] = 1, now_ms()
    return ok(failed_building_ids=[])


@route("/area/finish")
@need_user
def area_finish(req, user):
    rec = my_record(req, user, "task_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    rec["finished"] = True   # shooting ends; the package waits in the records for its submit
    return ok()


AREA_AUDIT = {"0": (0,), "1": (1,), "2": (2, 3)}   # audit_type: wait submit, in audit, audited


def area_pic_num(r):
    """The photos of a region package's submits: each building's pic_param in building_task_info."""
    return sum(len(b.get("pic_param") or []) for f in r["forms"]
               for b in json.loads(f["data"].get("building_task_info") or "[]"))


def area_record_view(r):
    return {"task_id": r["task_id"], "area_name": r["name"], "area_addr": r["addr"],
            "audit_type": {0: 0, 1: 1, 2: 2, 3: 2}[r["status"]], "status": r["status"],
            "building_id": "", "pass_num": int(r["status"] == 2), "fail_num": int(r["status"] == 3),
            "pic_num": area_pic_num(r), "money": r["price"], "p_money": r["money"],
            "task_price": r["price"], "submit_time": r["submit_time"] and time.strftime(   # the records show it as it comes
                "%Y-%m-%d %H:%M", time.localtime(r["submit_time"] // 1000)),
            "is_finished": r["status"] >= 1 or bool(r.get("finished"))}


@route("/area/task_list")
@need_user
def area_task_list(req, user):
    want = AREA_AUDIT.get(req.p("audit_type"), (0, 1, 2, 3))
    recs = [r for r in STATE["records"].values() if r["uid"] == user["id"]   # region packages only
            and r["product_type"] == "area_building" and r["status"] in want]
    page, size = max(1, int(fnum(req, "page_num", 1))), int(fnum(req, "page_size", 20))
    return ok(data=[area_record_view(r) for r in recs[(page - 1) * size: page * size]])


@route("/area/task_list_count")
@need_user
def area_task_list_count(req, user):
    recs = [r for r in STATE["records"].values() if r["uid"] == user["id"]
            and r["product_type"] == "area_building"]
    return ok(take_count=sum(r["status"] == 0 for r in recs),
              submit_count=sum(r["status"] == 1 for r in recs),
              audited_count=sum(r["status"] in (2, 3) for r in recs))


# ---------------------------------------------------------------- legacy area-reward tasks (gxd_*_area)

def reward_area(t):
    """An area-reward task as the area push and the area map parse it (AreaGetTaskInfo)."""
    return {"errno": 0, "area_id": t["task_id"], "lat": t["lat"], "lng": t["lng"],
            "poi_price": "%.1f" % t["price"], "mile_price": "%.1f" % (t["price"] * 2), "total_mile": "0.5",
            "total_price": "%.1f" % (t["price"] * 10), "deadline": 3, "caiji_type": 0,
            "caibian_fenli_text": "", "linjie_door_text": "", "polygon": square(t["lng"], t["lat"], 0.002)}


@route("/gxd_area_by_id")
def reward_area_by_id(req):
    ids = req.p("area_ids").split(",")
    return ok(area_list=[reward_area(STATE["tasks"][i]) for i in ids
                         if i in STATE["tasks"] and STATE["tasks"][i]["product_type"] == "area_reward"])


@route("/gxd_area_road")
def reward_area_road(req):
    t = STATE["tasks"].get(req.p("area_id"))
    if t is None or t["product_type"] != "area_reward":
        return err(1001, "任务不存在")
    return ok(roads=reward_roads(t))


@route("/gxd_bind_area_improve")
@need_user
def reward_area_bind(req, user):
    rec, e = take(user, req.p("area_id"), {"area_reward"})
    if e:
        return err(1002, e)
    rec.setdefault("client_task_id", req.p("task_id"))
    t = STATE["tasks"][rec["task_id"]]
    return ok(task_id=rec["client_task_id"], expire_ctime=int(expire_ms(t) / 1000),
              expire_stime=time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(expire_ms(t) / 1000)))


def reward_roads(t):
    lng, lat = t["lng"], t["lat"]   # two roads inside the area, "lng,lat;lng,lat"
    return [{"id": "%s-r%d" % (t["task_id"], i),
             "coord": "%.6f,%.6f;%.6f,%.6f" % (lng - 0.001, lat + d, lng + 0.001, lat + d)}
            for i, d in enumerate((-0.0005, 0.0005))]


@route("/gxd_area_check_improve", "/gxd_area_check_empty_improve")
@need_user
def reward_area_check(req, user):
    rec = my_record(req, user, "area_id")
    if rec is None:
        return err(1003, "未领取该任务")
    # the shot photos (list) cover the area's roads
    done = [dict(r, type=1) for r in reward_roads(STATE["tasks"][rec["task_id"]])] if req.p("list") else []
    return ok(bad_point=[], road_finish_list=done)


@route("/gxd_submit_area")
@need_user
def reward_area_submit(req, user):
    rec = my_record(req, user, "area_id")
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    item = {k: v for k, v in req.params.items() if k not in COMMON_PARAMS}
    for name, (fname, data, ctype) in req.files.items():
        item[name] = store_file("area/%s/%s/%s_%s" % (user["id"], rec["task_id"], next_id(),
                                                      os.path.basename(fname)), data, ctype)
    rec["forms"].append({"time": now_ms(), "data": item})
    return ok()


@route("/gxd_finish_area")
@need_user
def reward_area_finish(req, user):
    recs = [r for r in STATE["records"].values()
            if r["uid"] == user["id"] and r.get("client_task_id") == req.p("task_id")]
    if not recs:
        return err(1003, "未领取该任务")
    recs[0]["status"], recs[0]["submit_time"] = 1, now_ms()   # the area goes to audit
    return ok()


# ---------------------------------------------------------------- area explore (/localization/area/*)

def explore_areas():
    """The explore areas of the seed (explore_areas: name, dn/de metres from the centre, radius metres)."""
    out = []
    for i, a in enumerate(STATE.get("explore_areas", [])):
        lat = LAT + a["dn"] / 111320.0
        lng = LNG + a["de"] / (111320.0 * math.cos(math.radians(LAT)))
        out.append(dict(a, id=str(200001 + i), lat=round(lat, 6), lng=round(lng, 6)))
    return out


def explore_area(req, lat, lng):
    """The area named by areaId, else the one the position lies in, else the nearest."""
    areas = explore_areas()
    want = req.p("areaId") or req.p("area_id") or req.p("id")
    for a in areas:
        if a["id"] == want:
            return a
    return min(areas, key=lambda a: distance_m(lat, lng, a["lat"], a["lng"])) if areas else None


def area_state(user, a):
    # raised: price steps taken; chances: steps left today; status 1 once the raise has started
    return user.setdefault("explore", {}).setdefault(
        a["id"], {"unlocked": False, "status": 0, "raised": 0, "chances": 3, "rewards": 0})


def area_in(a, lat, lng):
    return lat is not None and distance_m(lat, lng, a["lat"], a["lng"]) <= a["radius"]


def area_tasks(a, user):
    """The mall and fine indoor tasks inside the area that the user may take or has taken."""
    return [t for t in STATE["tasks"].values() if t["product_type"] in ("indoor", "indoor_map")
            and area_in(a, t["lat"], t["lng"]) and t["taker"] in (None, user["id"])]


def explore_task_item(t):
    """An indoor task of the area as the explore card and the area's task page show it."""
    return {"zhudianId": t["task_id"], "taskType": t["product_type"], "title": t["name"], "tag": t["addr"],
            "predictPrice": t["price"], "guidePrice": t["price"], "indoorMapType": t.get("indoor_task_type", 1),
            "lat": t["lat"], "lng": t["lng"]}


def area_reward_task(a, st):
    """The area's one reward task: light the area (status 0 to do, 1 reward to take, 2 taken)."""
    return {"id": a["id"], "title": "点亮" + a["name"], "subTitle": "到区域内点亮它", "tagUrl": "",
            "rewardTag": "+1次爆涨机会", "skipType": 0, "target": "",
            "status": 2 if st["rewards"] else (1 if st["unlocked"] else 0)}


@route("/localization/area/explore")
@need_user
def area_explore(req, user):
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    a = explore_area(req, lat, lng)
    if a is None:
        return err(1001, "附近暂无可探索区域")
    st = area_state(user, a)
    ratio = 1 + 0.5 * st["raised"]
    return ok({"area_id": a["id"], "areaName": a["name"], "lat": a["lat"], "lng": a["lng"],
               "newComer": not any(v["unlocked"] for v in user["explore"].values()),
               "needShowLight": not st["unlocked"], "tipMessage": "", "region_punch_h5": "",
               "exploreList": [
                   {"functionType": "header", "header": {
                       "id": a["id"], "name": a["name"], "picUrl": "", "checkInDays": "0",
                       "checkInToday": False, "contentPicUrl": "", "submitNum": "0",
                       "unlockedDays": "1" if st["unlocked"] else "0"}},
                   {"functionType": "increasePrice", "increasePrice": {
                       "activityEndTime": int(now_ms() / 1000) + 7 * 24 * 3600, "backgroundUrl": "",
                       "basePrice": "%.2f" % a["price"], "currentRatio": "%g" % ratio,
                       "effectiveTaskNum": 0, "incPriceNum": st["chances"], "maxRatio": "3",
                       "newPrice": "%.2f" % (a["price"] * ratio), "taskId": "",
                       "status": st["status"], "taskType": "road"}},
                   {"functionType": "increasePriceTask", "increasePriceTask": [area_reward_task(a, st)]},
                   {"functionType": "exploreTask", "exploreTask": [explore_task_item(t) for t in area_tasks(a, user)]},
                   {"functionType": "nearbyAreas", "nearbyAreas": [
                       {"id": b["id"], "name": b["name"], "picUrl": "", "centerLat": b["lat"],
                        "centerLng": b["lng"], "coords": square(b["lng"], b["lat"], b["radius"] / 111320.0),
                        "inArea": area_in(b, lat, lng)}
                       for b in explore_areas() if b["id"] != a["id"]]}]})


@route("/localization/area/searchMoreApp")
@need_user
def area_search_more(req, user):
    """The explore areas whose centre lies in the box (minX..maxX lng, minY..maxY lat), seen from x, y."""
    lat, lng = fnum(req, "y", LAT), fnum(req, "x", LNG)
    box = [fnum(req, k) for k in ("minX", "minY", "maxX", "maxY")]
    out = []
    for a in explore_areas():
        if None not in box and not (min(box[0], box[2]) <= a["lng"] <= max(box[0], box[2])
                                    and min(box[1], box[3]) <= a["lat"] <= max(box[1], box[3])):
            continue
        inside, r = area_in(a, lat, lng), a["radius"] / 111320.0
        state = "goCheckIn" if area_state(user, a)["unlocked"] else ("unlockNow" if inside else "goUnlock")
        out.append({"id": a["id"], "name": a["name"], "state": state, "picUrl": "",
                    "distance": round(distance_m(lat, lng, a["lat"], a["lng"]), 1), "inArea": inside,
                    "centralPoint": {"x": a["lng"], "y": a["lat"]},
                    "points": [{"x": a["lng"] + dx * r, "y": a["lat"] + dy * r}
                               for dx, dy in ((-1, -1), (1, -1), (1, 1), (-1, 1))]})
    return ok(out)


@route("/localization/area/unlockApp")
@need_user
def area_unlock(req, user):
    """Lights the area; only from inside it (x, y: the position)."""
    lat, lng = fnum(req, "y"), fnum(req, "x")
    a = explore_area(req, lat, lng)
    if a is None or (req.p("areaId") and a["id"] != req.p("areaId")):
        return err(1001, "区域不存在")
    if not area_in(a, lat, lng):
        return err(1002, "您不在该区域内，无法解锁")
    area_state(user, a)["unlocked"] = True
    return ok("")


@route("/localization/area/removeApp")
@need_user
def area_remove(req, user):
    st = user.get("explore", {}).get(req.p("areaId"))
    if not st or not st["unlocked"]:
        return err(1003, "该区域未解锁")
    st["unlocked"] = False
    return ok("")


@route("/localization/area/incPrice")
@need_user
def area_inc_price(req, user):
    """Raises the unlocked area's price one step (x0.5, up to x3), one of the day's chances."""
    st = user.get("explore", {}).get(req.p("areaId"))
    a = next((b for b in explore_areas() if b["id"] == req.p("areaId")), None)
    if a is None or not st or not st["unlocked"]:
        return err(1003, "该区域未解锁")
    if st["chances"] <= 0:
        return err(1004, "今日爆涨机会已用完")
    st["status"], st["chances"] = 1, st["chances"] - 1
    st["raised"] = min(st["raised"] + 1, 4)
    ratio = 1 + 0.5 * st["raised"]
    return ok({"activityEndTime": int(now_ms() / 1000) + 7 * 24 * 3600, "incPriceNum": st["chances"],
               "currentRatio": "%g" % ratio, "newPrice": "%.2f" % (a["price"] * ratio)})


@route("/localization/area/takeReward")
@need_user
def area_take_reward(req, user):
    """The reward of the area's task (id: the area): once, when lit; one more price raise today (type 0, num)."""
    st = user.get("explore", {}).get(req.p("id"))
    if not st or not st["unlocked"]:
        return err(1003, "该区域未解锁")
    if st["rewards"] >= 1:
        return err(1005, "奖励已领取")
    st["rewards"], st["chances"] = 1, st["chances"] + 1
    return ok({"type": 0, "num": 1})


@route("/localization/area/exploreTask")
@need_user
def area_explore_task(req, user):
    """The area's indoor tasks (status 2: all the user may take, 1 where taken; status 1: the user's
    claims not yet submitted), with the area's outline."""
    lat, lng = fnum(req, "lat", LAT), fnum(req, "lng", LNG)
    a = explore_area(req, lat, lng)
    if a is None:
        return err(1001, "区域不存在")
    items = []
    for t in area_tasks(a, user):
        rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"]))
        mine = t["taker"] == user["id"] and rec is not None and rec["status"] == 0
        if req.p("status") == "1" and not mine:
            continue
        items.append(dict(explore_task_item(t), status=1 if mine else 0, distance=round(distance_m(lat, lng, t["lat"], t["lng"]), 1),
                          shootExpired=int(expire_ms(t) / 1000) if mine else 0))
    return ok({"area_name": a["name"], "area_lat": a["lat"], "area_lng": a["lng"],
               "area_shape": square(a["lng"], a["lat"], a["radius"] / 111320.0), "taskList": items})


# ---------------------------------------------------------------- POI verification (gold mine)

def poi_task(req):
    t = STATE["tasks"].get(req.p("poiid"))
    return t if t and t["product_type"] in ("verify_poi", "charge_station") else None


@route("/gxd_bind_poi_encry")
@need_user
def poi_bind(req, user):
    t = poi_task(req)
    if t is None:
        return err(1001, "任务不存在")
    rec, e = take(user, t["task_id"], None)
    if e:
        return err(1002, e)
    rec["uuid"] = req.p("uuid")
    return ok(expire_time=str(int(expire_ms(t) / 1000)))


@route("/gxd_submit_poi_app")
@need_user
def poi_submit(req, user):
    rec = None
    t = poi_task(req)
    if t:
        rec = STATE["records"].get("%s:%s" % (t["task_id"], user["id"]))
    if rec is None:
        rec = next((r for r in user_records(user) if r.get("uuid") and
                    r["uuid"] == req.p("uuid")), None)
    if rec is None and t:
        # the verify pages submit a POI (shot, or reported gone: shoot_type 2) without claiming it first
        rec, e = take(user, t["task_id"], None)
        if e:
            return err(1002, e)
    if rec is None:
        return err(1003, "未领取该任务")
    if rec["status"] >= 1:
        return err(1004, "任务已提交")
    item = {k: v for k, v in req.params.items() if k not in COMMON_PARAMS}
    for name, (fname, data, ctype) in req.files.items():
        item[name] = store_file("poi/%s/%s/%s_%s" % (user["id"], rec["task_id"], name,
                                                     os.path.basename(fname)), data, ctype)
    rec["forms"].append({"time": now_ms(), "data": item})
    rec["status"], rec["submit_time"] = 1, now_ms()
    return ok()


@route("/gxd_get_poi_num")
@need_user
def poi_num(req, user):
    recs = [r for r in user_records(user) if r["product_type"] in ("verify_poi",
                                                                   "charge_station")]
    return ok(take_num=sum(r["status"] == 0 for r in recs),
              todo_num=sum(r["status"] == 1 for r in recs),
              success_num=sum(r["status"] == 2 for r in recs),
              failed_num=sum(r["status"] == 3 for r in recs), complaint_num=0)


@route("/gxd_get_poi_detail")
@need_user
def poi_detail(req, user):
    """The user's gold-mine POIs by audit_type (4 claimed, not submitted; 1 in audit; 2 valid;
    3 invalid), newest first, poi_num a page from pnum."""
    want = {4: (0,), 1: (1,), 2: (2,), 3: (3,)}.get(int(fnum(req, "audit_type", 4)), (0,))
    recs = sorted((r for r in user_records(user) if r["product_type"] in ("verify_poi", "charge_station")
                   and r["status"] in want), key=lambda r: int(r["id"]), reverse=True)
    size = int(fnum(req, "poi_num", 50))
    recs = recs[(max(1, int(fnum(req, "pnum", 1))) - 1) * size:][:size]
    out = []
    for r in recs:
        t = STATE["tasks"].get(r["task_id"], {})
        out.append({"task_id": r["task_id"], "zhudian_id": r["id"], "name": r["name"], "addr": r["addr"],
                    "lat": t.get("lat"), "lng": t.get("lng"), "money": r["price"],
                    "stime": time.strftime("%Y-%m-%d %H:%M", time.localtime(expire_ms(t) / 1000 if t else 0)),
                    "is_expired": False})
    # the record lists (in audit, valid, invalid) read list/total/num, each POI with its check
    # result: the checked item (door, or delete for a POI reported gone) with pass_flag and reason
    lst = []
    for r in recs:
        t = STATE["tasks"].get(r["task_id"], {})
        sent = r["forms"][-1]["data"] if r["forms"] else {}
        sub = r.get("submit_time") or 0
        item = {"pass_flag": {2: 1, 3: 0}.get(r["status"], -1), "reason": r["audit_reason"],
                "money": r.get("money", 0.0)}
        lst.append({"uuid": r.get("uuid") or r["task_id"], "name": r["name"], "addr": r["addr"], "phone": "",
                    "lat": t.get("lat"), "lng": t.get("lng"), "money": r.get("money", 0.0),
                    "ctime": int(sub / 1000),
                    "stime": time.strftime("%Y-%m-%d %H:%M", time.localtime(sub / 1000)),
                    "shoot_type": int(sent.get("shoot_type") or 0), "pass_flag": item["pass_flag"],
                    "special_type": 0, "is_complaint": 1 if r["status"] == 3 else 0, "complaint_status": 0,
                    "complaint_expire_time": time.strftime("%Y-%m-%d", time.localtime(
                        sub / 1000 + 7 * 86400)),
                    ("delete_json" if sent.get("shoot_type") == "2" else "door_json"): json.dumps(item)})
    return ok(out, list=lst, total=len(lst), num=len(lst))


@route("/gxd_unbind_poi")
@need_user
def poi_unbind(req, user):
    rec = next((r for r in user_records(user) if r.get("uuid") == req.p("uuid")
                or r["task_id"] == req.p("uuid")), None)
    if rec is None:
        return err(1003, "未领取该任务")
    e = release(user, rec["task_id"])
    return err(1005, e) if e else ok()


# ---------------------------------------------------------------- HTTP plumbing

class Req:
    def __init__(self, handler, path, params, files, raw):
        self.handler, self.path, self.params, self.files, self.raw = handler, path, params, \
            files, raw
        self.headers = handler.headers
        self.set_cookie = None

    def p(self, name, default=""):
        v = self.params.get(name)
        return default if v is None else str(v)


def parse_body(handler, body):
    ctype = handler.headers.get("Content-Type", "")
    params, files, raw = {}, {}, b""
    if not body:
        return params, files, raw
    if ctype.startswith("application/x-www-form-urlencoded"):
        params.update(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
    elif ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            fname = part.get_filename()
            data = part.get_payload(decode=True) or b""
            if fname is not None:
                files[name or fname] = (fname, data, part.get_content_type())
            elif name:
                params[name] = data.decode("utf-8", "replace")
    elif "json" in ctype:
        try:
            obj = json.loads(body.decode("utf-8"))
            if isinstance(obj, dict):
                params.update({k: v if isinstance(v, str) else json.dumps(v, ensure_ascii=False)
                               for k, v in obj.items()})
        except ValueError:
            raw = body
    else:
        raw = body
    return params, files, raw


def find_route(path):
    """Exact path first; else the longest route that ends the path at a '/' boundary, so that
    /ws/auth/user-login and /user-login both reach the same handler."""
    if path in ROUTES:
        return ROUTES[path]
    best = None
    for r in ROUTES:
        if path.endswith(r) and (best is None or len(r) > len(best)):
            best = r
    return ROUTES[best] if best else None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "backend-stub/1"

    def log_message(self, fmt, *args):
        sys.stderr.write("[%s] %s\n" % (time.strftime("%H:%M:%S"), fmt % args))

    def reply(self, status, body, cookie=None):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        url = urlsplit(self.path)
        path = url.path.rstrip("/") or "/"
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        with LOCK:
            if self.command in ("GET", "HEAD") and path.strip("/") in STATE["files"]:
                serve_file(self, path.strip("/"))
                return
            handler = find_route(path)
            if handler is None and self.command == "PUT":
                # OSS PutObject, path style: /<bucket>/<object key>
                store_file(path, body, self.headers.get("Content-Type"))
                save()
                self.send_response(200)
                self.send_header("ETag", '"%s"' % hashlib.md5(body).hexdigest().upper())
                self.send_header("x-oss-request-id", uuid.uuid4().hex)
                self.send_header("Content-Length", "0")
                self.end_headers()
                return
            if handler is None:
                self.reply(404, err(404, "no such endpoint: " + path))
                return
            params = dict(parse_qsl(url.query, keep_blank_values=True))
            form, files, raw = parse_body(self, body)
            params.update(form)
            # ent 1 packs the parameters into "in", zlib-compressed and then wrapped by the app's
            # native "arithmetic" library (Base64 in its stand-in; a form body adds it unencoded, so "+"
            # arrives as a space); ent 2 sends them there as a query
            if params.get("ent") in ("1", "2") and "in" in params:
                packed = params.pop("in")
                if params["ent"] == "1":
                    # a POST form adds "in" as already encoded, so a Base64 "+" arrives as a space
                    packed = zlib.decompress(base64.b64decode(packed.replace(" ", "+"))).decode("utf-8", "replace")
                params.update(parse_qsl(packed, keep_blank_values=True))
            req = Req(self, path, params, files, raw)
            result = handler(req)
            status = 200
            if isinstance(result, tuple):
                status, result = result
            save()
            self.reply(status, result, req.set_cookie)

    do_GET = do_POST = do_PUT = do_HEAD = do_DELETE = handle_any


def main():
    global BASE_URL
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    if "BACKEND_PUBLIC_URL" not in os.environ:
        BASE_URL = "http://127.0.0.1:%d" % server.server_address[1]
    load()
    print("backend stand-in listening on http://127.0.0.1:%d (tasks around %.5f,%.5f, data %s)"
          % (server.server_address[1], LAT, LNG, DATA_DIR), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
