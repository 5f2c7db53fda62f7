/*
 * Stand-in replacement of the app's registration backend, for local runs and tests.
 * This file answers the /api/... calls the app makes, computing each answer from the request and
 * the state in Store. Field names are those of the app's domain classes; dates are yyyy-MM-dd.
 */
package cn.galteria.stub;

import cn.galteria.stub.Store.Account;
import cn.galteria.stub.Store.Booking;
import cn.galteria.stub.Store.Department;
import cn.galteria.stub.Store.Doctor;
import cn.galteria.stub.Store.Hospital;
import cn.galteria.stub.Store.Keep;
import cn.galteria.stub.Store.Schedule;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Api {

    /** A failed call; turned into the failure envelope. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final Object data;

        Failure(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private final Store store;
    private final Map<String, String> p;
    private final Random random = new Random();

    Api(Store store, Map<String, String> params) {
        this.store = store;
        this.p = params;
    }

    /** Answers "METHOD /path" with the data of the success envelope, or throws Failure. */
    Object call(String route) {
        switch (route) {
            case "POST /api/login": return login();
            case "POST /api/registration": return register();
            case "POST /api/find_password_icode": return issueIcode();
            case "POST /api/reset_password": return resetPassword();
            case "POST /api/logout": return logout();
            case "POST /api/update": return update();
            case "GET /api/my_info": return personal(user());
            case "GET /api/hospitals": return hospitals();
            case "GET /api/departments": return departments();
            case "GET /api/doctors": return doctors();
            case "GET /api/keeps": return keeps();
            case "POST /api/keeps": return addKeep();
            case "POST /api/keep/delete": return deleteKeep();
            case "GET /api/schedule": return scheduleInfo();
            case "GET /api/reservations": return reservations();
            case "POST /api/reservations": return reserve();
            case "GET /api/reservations/current/count": return currentCount();
            case "GET /api/reservation": return reservation();
            case "POST /api/reservation/cancel": return cancel();
            default: throw new Failure("404", "没有这个接口：" + route, map());
        }
    }

    // ---- accounts and sessions

    private Object login() {
        Account a = store.accountByPhone(text("Account"));
        if (a == null || !a.password.equals(text("Password"))) {
            throw new Failure("401", "用户名或密码错误", map());
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sessionId, a);
        return map("SessionId", sessionId, "Name", a.name);
    }

    private Object logout() {
        user();
        store.sessions.remove(text("SessionId"));
        return null;
    }

    private Object register() {
        String name = text("Name");
        String password = text("Password");
        String idType = text("IdType");
        String idNum = text("IdNum");
        String phone = text("MobilePhone");
        String email = text("Email");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Failure("400", "姓名和密码不能为空", map());
        }
        if (!idType.matches("[012]")) {
            throw new Failure("400", "证件类型无效", map());
        }
        Map<String, Object> errors = map();
        if (idNum.isEmpty()) {
            errors.put("IdNum", List.of("证件号码不能为空"));
        } else if (idType.equals("0") && birthday(idNum) == null) {
            errors.put("IdNum", List.of("身份证号码无效"));
        } else {
            for (Account other : store.accounts) {
                if (other.idType == idType.charAt(0) && other.idNum.equalsIgnoreCase(idNum)) {
                    errors.put("IdNum", List.of("该证件号码已被注册"));
                }
            }
        }
        if (phone.isEmpty()) {
            errors.put("MobilePhone", List.of("手机号码不能为空"));
        } else if (store.accountByPhone(phone) != null) {
            errors.put("MobilePhone", List.of("该手机号码已被注册"));
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("Email", List.of("电子邮箱格式不正确"));
        }
        if (!errors.isEmpty()) {
            throw new Failure("400", "注册信息有误", errors);
        }
        Account a = new Account();
        a.name = name;
        a.password = password;
        a.idType = idType.charAt(0);
        a.idNum = idNum;
        a.phone = phone;
        a.email = email.isEmpty() ? null : email;
        a.province = text("Province");
        a.city = text("City");
        a.country = text("Country");
        store.accounts.add(a);
        return null;
    }

    /** The account whose certificate and phone match the request. */
    private Account owner() {
        Account a = store.accountByPhone(text("MobilePhone"));
        if (a == null || !String.valueOf(a.idType).equals(text("IdType")) || !a.idNum.equalsIgnoreCase(text("IdNum"))) {
            throw new Failure("404", "证件信息与手机号码不匹配", map());
        }
        return a;
    }

    private Object issueIcode() {
        Account a = owner();
        a.icode = String.format("%06d", random.nextInt(1_000_000));
        return map("Icode", a.icode);
    }

    private Object resetPassword() {
        Account a = owner();
        if (a.icode == null || !a.icode.equals(text("Icode"))) {
            throw new Failure("400", "验证码错误", map());
        }
        if (text("Password").isEmpty()) {
            throw new Failure("400", "新密码不能为空", map());
        }
        a.password = text("Password");
        a.icode = null;
        return null;
    }

    /** Profile update; its caller reads data null as "show message" and an object as field errors. */
    private Object update() {
        Account a = store.sessions.get(text("SessionId"));
        if (a == null) {
            throw new Failure("401", "请先登录", null);
        }
        if (!a.password.equals(text("OldPassword"))) {
            throw new Failure("400", "原密码错误", null);
        }
        String phone = text("MobilePhone");
        String email = text("Email");
        if (phone.isEmpty()) {
            throw new Failure("400", "手机号码不能为空", map("MobilePhone", List.of("手机号码不能为空")));
        }
        Account other = store.accountByPhone(phone);
        if (other != null && other != a) {
            throw new Failure("400", "该手机号码已被注册", map("MobilePhone", List.of("该手机号码已被注册")));
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure("400", "电子邮箱格式不正确", map("Email", List.of("电子邮箱格式不正确")));
        }
        a.phone = phone;
        a.email = email.isEmpty() ? null : email;
        if (!text("Province").isEmpty()) {
            a.province = text("Province");
        }
        if (!text("City").isEmpty()) {
            a.city = text("City");
        }
        if (!text("Country").isEmpty()) {
            a.country = text("Country");
        }
        if (!text("NewPassword").isEmpty()) {
            a.password = text("NewPassword");
        }
        return null;
    }

    /** Stands for "unknown": the birthday sent for an account whose ID number gives none. */
    static final String UNKNOWN_BIRTHDAY = "1900-01-01";

    private Object personal(Account a) {
        int count = 0;
        double cost = 0;
        for (Booking b : store.bookings.values()) {
            if (b.account == a) {
                count++;
                if (b.paid == 'Y' && b.status != 2) {
                    cost += b.schedule.price + b.schedule.doctor.department.hospital.fee;
                }
            }
        }
        // Birthday and gender come from an ID card number (IdType '0'), else they are unknown
        // (UNKNOWN_BIRTHDAY, and a null gender).
        // Its 17th digit (15th of an old 15-digit number) is odd for men; the app reads '0' as female.
        LocalDate birthday = a.idType == '0' ? birthday(a.idNum) : null;
        Character gender = null;
        if (birthday != null) {
            char sexDigit = a.idNum.charAt(a.idNum.length() == 18 ? 16 : 14);
            gender = (sexDigit - '0') % 2 == 1 ? '1' : '0';
        }
        return map("Name", a.name, "Gender", gender,
                "Birthday", birthday == null ? UNKNOWN_BIRTHDAY : birthday.toString(),
                "IdType", a.idType, "IdNum", a.idNum, "Email", a.email, "MobilePhone", a.phone,
                "Country", a.country, "Province", a.province, "City", a.city,
                "TotalCount", count, "TotalCost", cost);
    }

    /** Birth date of a Chinese ID number (15 or 18 characters), null when it has none. */
    private static LocalDate birthday(String idNum) {
        String digits;
        if (idNum.matches("\\d{17}[0-9Xx]")) {
            digits = idNum.substring(6, 14);
        } else if (idNum.matches("\\d{15}")) {
            digits = "19" + idNum.substring(6, 12);
        } else {
            return null;
        }
        try {
            return LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- hospitals, departments, doctors

    private Object hospitals() {
        List<Object> list = new ArrayList<>();
        for (Hospital h : store.hospitals.values()) {
            list.add(hospitalItem(h));
        }
        return list;
    }

    private Object departments() {
        Hospital h = store.hospitals.get(number("HospitalId"));
        if (h == null) {
            throw new Failure("404", "医院不存在", map());
        }
        Account a = store.sessions.get(text("SessionId"));
        List<Object> deps = new ArrayList<>();
        for (Department d : store.departments.values()) {
            if (d.hospital == h) {
                deps.add(map("DepId", d.id, "DepName", d.name));
            }
        }
        Map<String, Object> info = map("HospitalId", h.id, "Logo", h.logo(), "HospitalName", h.name,
                "HospitalType", h.type, "HospitalLevel", h.level, "HospitalAddress", h.address,
                "HospitalTel", h.tel, "HosImg", h.image(), "HospitalIntro", h.intro,
                "HospitalWebsite", h.website, "IsKeep", kept(a, 0, String.valueOf(h.id)));
        return map("Hospital", info, "Departments", deps);
    }

    private Object doctors() {
        Department dep = store.departments.get(text("DepartmentId"));
        if (dep == null || (!text("HospitalId").isEmpty() && number("HospitalId") != dep.hospital.id)) {
            throw new Failure("404", "科室不存在", map());
        }
        Account a = store.sessions.get(text("SessionId"));
        List<Object> docs = new ArrayList<>();
        for (Doctor d : store.doctors.values()) {
            if (d.department != dep) {
                continue;
            }
            List<Object> schedules = new ArrayList<>();
            store.schedules.values().stream()
                    .filter(s -> s.doctor == d && !s.date.isBefore(store.today))
                    .sorted(Comparator.comparing((Schedule s) -> s.date).thenComparingInt(s -> s.time))
                    .forEach(s -> schedules.add(map("SchId", s.id, "Time", s.time, "Date", s.date.toString(),
                            "Status1", s.status1, "Price", s.price, "HowManyLeft", s.left)));
            docs.add(map("DocId", d.id, "Schedules", schedules, "DocJobTitle", d.title,
                    "DocImg", d.image(), "DocName", d.name, "IsKeep", kept(a, 2, d.id), "DocIntro", d.intro));
        }
        return map("Doctors", docs,
                "Departments", map("DepName", dep.name, "Depintro", dep.intro, "IsKeep", kept(a, 1, dep.id)));
    }

    private static Map<String, Object> hospitalItem(Hospital h) {
        return map("HospitalId", h.id, "Logo", h.logo(), "HospitalShortName", h.shortName,
                "HospitalType", h.type, "HospitalLevel", h.level, "HospitalAddress", h.address,
                "HospitalIntro", h.intro);
    }

    // ---- keeps

    private static boolean kept(Account a, int type, String id) {
        return a != null && a.keeps.contains(new Keep(type, id));
    }

    private Keep keepOfRequest() {
        int type = number("FkType");
        String id = text("FkId");
        boolean exists = switch (type) {
            case 0 -> store.hospitals.values().stream().anyMatch(h -> String.valueOf(h.id).equals(id));
            case 1 -> store.departments.containsKey(id);
            case 2 -> store.doctors.containsKey(id);
            default -> throw new Failure("400", "FkType 只能是 0、1 或 2", map());
        };
        if (!exists) {
            throw new Failure("404", "收藏对象不存在", map());
        }
        return new Keep(type, id);
    }

    private Object addKeep() {
        Account a = user();
        Keep k = keepOfRequest();
        if (a.keeps.contains(k)) {
            throw new Failure("409", "已经收藏过了", map());
        }
        a.keeps.add(k);
        return null;
    }

    private Object deleteKeep() {
        Account a = user();
        if (!a.keeps.remove(keepOfRequest())) {
            throw new Failure("404", "没有收藏过", map());
        }
        return null;
    }

    private Object keeps() {
        Account a = user();
        int type = number("FkType");
        if (type < 0 || type > 2) {
            throw new Failure("400", "FkType 只能是 0、1 或 2", map());
        }
        List<Object> list = new ArrayList<>();
        for (Keep k : a.keeps) {
            if (k.type() == 0 && type == 0) {
                list.add(hospitalItem(store.hospitals.get(Integer.parseInt(k.id()))));
            } else if (k.type() == 1 && type == 1) {
                Department d = store.departments.get(k.id());
                list.add(map("DepId", d.id, "DepName", d.name, "Depintro", d.intro,
                        "HospitalId", d.hospital.id, "HospitalShortName", d.hospital.shortName));
            } else if (k.type() == 2 && type == 2) {
                Doctor d = store.doctors.get(k.id());
                list.add(map("DocId", d.id, "DocName", d.name, "DocIntro", d.intro,
                        "DocJobTitle", d.title, "DocImg", d.image(), "DepId", d.department.id,
                        "DepName", d.department.name, "HospitalId", d.department.hospital.id,
                        "HospitalShortName", d.department.hospital.shortName));
            }
        }
        return list;
    }

    // ---- schedules and bookings

    private Schedule scheduleOfRequest() {
        Schedule s = store.schedules.get(number("SchId"));
        if (s == null) {
            throw new Failure("404", "排班不存在", map());
        }
        return s;
    }

    private Object scheduleInfo() {
        user();
        Schedule s = scheduleOfRequest();
        Hospital h = s.doctor.department.hospital;
        return map("DepName", s.doctor.department.name, "DocName", s.doctor.name,
                "HospitalName", h.name, "Date", s.date.toString(), "Time", s.time, "Fee", h.fee,
                "Price", s.price, "HospitalAddress", h.address);
    }

    private Object reserve() {
        Account a = user();
        Schedule s = scheduleOfRequest();
        if (s.date.isBefore(store.today)) {
            throw new Failure("400", "该排班已过期", map());
        }
        if (s.status1 != 0) {
            throw new Failure("400", "该排班已停诊", map());
        }
        if (s.left <= 0) {
            throw new Failure("400", "该排班已约满", map());
        }
        for (Booking b : store.bookings.values()) {
            if (b.account == a && b.schedule == s && b.status == 1) {
                throw new Failure("409", "您已预约过该排班", map());
            }
        }
        return map("ResId", store.book(a, s).id);
    }

    /** The user's bookings, newest first. */
    private List<Booking> bookingsOf(Account a) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : store.bookings.values()) {
            if (b.account == a) {
                list.add(0, b);
            }
        }
        return list;
    }

    private Object reservations() {
        List<Object> list = new ArrayList<>();
        for (Booking b : bookingsOf(user())) {
            list.add(appointment(b));
        }
        return list;
    }

    private Object currentCount() {
        int count = 0;
        for (Booking b : bookingsOf(user())) {
            if (b.status != 2 && b.status != 3 && b.status != 4) {
                count++;
            }
        }
        return map("Count", count);
    }

    private Booking bookingOfRequest() {
        Account a = user();
        Booking b = store.bookings.get(number("ResId"));
        if (b == null || b.account != a) {
            throw new Failure("404", "预约不存在", map());
        }
        return b;
    }

    private Object reservation() {
        Booking b = bookingOfRequest();
        Hospital h = b.schedule.doctor.department.hospital;
        Map<String, Object> m = appointment(b);
        m.put("Fee", h.fee);
        m.put("Price", b.schedule.price);
        m.put("HospitalAddress", h.address);
        return m;
    }

    private Object cancel() {
        Booking b = bookingOfRequest();
        if (b.status != 1) {
            throw new Failure("400", "只能取消尚未就诊的预约", map());
        }
        store.cancel(b);
        return null;
    }

    private static Map<String, Object> appointment(Booking b) {
        Schedule s = b.schedule;
        return map("DepName", s.doctor.department.name, "DocName", s.doctor.name,
                "DocJobTitle", s.doctor.title, "HospitalName", s.doctor.department.hospital.name,
                "ResId", b.id, "Date", s.date.toString(), "Time", s.time, "Status1", s.status1,
                "Status", b.status, "IsPayed", b.paid);
    }

    // ---- helpers

    private Account user() {
        Account a = store.sessions.get(text("SessionId"));
        if (a == null) {
            throw new Failure("401", "请先登录", map());
        }
        return a;
    }

    private String text(String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    private int number(String name) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            throw new Failure("400", "参数 " + name + " 应为整数", map());
        }
    }

    /** An ordered map of the given name-value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
