/*
 * Stand-in replacement of the app's registration backend, for local runs and tests.
 * This file holds its state in memory (hospitals, departments, doctors, schedules, accounts,
 * sessions, keeps, bookings, notices) and the seed that state starts from.
 */
package cn.galteria.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class Hospital {
        final int id;
        final String name, shortName, type, level, address, tel, website, intro;
        final double fee; // booking fee added to each schedule's price

        Hospital(int id, String name, String shortName, String type, String level, String address,
                String tel, String website, String intro, double fee) {
            this.id = id;
            this.name = name;
            this.shortName = shortName;
            this.type = type;
            this.level = level;
            this.address = address;
            this.tel = tel;
            this.website = website;
            this.intro = intro;
            this.fee = fee;
        }

        String logo() {
            return "/images/logo/" + id + ".png";
        }

        String image() {
            return "/images/hospital/" + id + ".png";
        }
    }

    static final class Department {
        final String id, name, intro;
        final Hospital hospital;

        Department(String id, String name, String intro, Hospital hospital) {
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.hospital = hospital;
        }
    }

    static final class Doctor {
        final String id, name, title, intro;
        final Department department;

        Doctor(String id, String name, String title, String intro, Department department) {
            this.id = id;
            this.name = name;
            this.title = title;
            this.intro = intro;
            this.department = department;
        }

        String image() {
            return "/images/doctor/" + id + ".png";
        }
    }

    static final class Schedule {
        final int id;
        final Doctor doctor;
        final LocalDate date;
        final int time; // 1 morning, 2 afternoon
        final double price;
        int left;
        int status1; // 0 open, 1 stopped

        Schedule(int id, Doctor doctor, LocalDate date, int time, double price, int left) {
            this.id = id;
            this.doctor = doctor;
            this.date = date;
            this.time = time;
            this.price = price;
            this.left = left;
        }
    }

    /** A favourite: type 0 hospital, 1 department, 2 doctor; id as the app sends FkId. */
    record Keep(int type, String id) {
    }

    static final class Account {
        String name, password, idNum, phone, email, province, city, country;
        char idType;
        String icode; // last code issued by find_password_icode, null when none
        final List<Keep> keeps = new ArrayList<>();
    }

    static final class Booking {
        final int id;
        final Account account;
        final Schedule schedule;
        int status = 1; // 1 booked, 2 cancelled, 3 done, 4 missed
        char paid = 'N';

        Booking(int id, Account account, Schedule schedule) {
            this.id = id;
            this.account = account;
            this.schedule = schedule;
        }
    }

    final LocalDate today = LocalDate.now();
    final Map<Integer, Hospital> hospitals = new LinkedHashMap<>();
    final Map<String, Department> departments = new LinkedHashMap<>();
    final Map<String, Doctor> doctors = new LinkedHashMap<>();
    final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    final Map<String, String> notices = new HashMap<>(); // notice pages (HTML) by id
    private int nextResId = 1;

    Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** Takes one place of the schedule; the caller has checked that one is there. */
    Booking book(Account account, Schedule schedule) {
        Booking b = new Booking(nextResId++, account, schedule);
        schedule.left--;
        bookings.put(b.id, b);
        return b;
    }

    void cancel(Booking b) {
        b.status = 2;
        b.schedule.left++;
    }

    static Store seed() {
        Store s = new Store();
        s.hospital(1, "示例市第一人民医院", "市一医院", "0", "三级甲等", "示例市中山路1号", "010-60000001", 2.0,
                "<p>综合性三级甲等医院，设有心血管内科、儿科等重点专科。</p>",
                new String[] {"101", "心血管内科", "高血压、冠心病、心律失常的诊治。",
                    "1011", "王建国", "主任医师", "1012", "李静", "主治医师"},
                new String[] {"102", "儿科", "儿童常见病、多发病的诊治。",
                    "1021", "张敏", "主任医师", "1022", "刘洋", "住院医师"});
        s.hospital(2, "示例市东城区人民医院", "东城区医院", "1", "二级甲等", "示例市东城区和平街8号", "010-60000002", 1.0,
                "<p>区属综合医院，服务东城区居民。</p>",
                new String[] {"201", "呼吸内科", "慢性咳嗽、哮喘、肺部感染的诊治。",
                    "2011", "陈志强", "副主任医师", "2012", "杨丽", "主治医师"},
                new String[] {"202", "骨科", "骨折、关节及脊柱疾病的诊治。",
                    "2021", "赵刚", "主任医师", "2022", "黄磊", "主治医师"});
        s.hospital(3, "武警示例总队医院", "武警医院", "2", "三级乙等", "示例市解放路30号", "010-60000003", 2.0,
                "<p>部队医院，面向部队官兵和地方群众。</p>",
                new String[] {"301", "普通外科", "腹部外科疾病的手术治疗。",
                    "3011", "周勇", "主任医师", "3012", "吴芳", "副主任医师"},
                new String[] {"302", "眼科", "白内障、青光眼及屈光不正的诊治。",
                    "3021", "徐明", "主任医师", "3022", "孙燕", "主治医师"});
        s.hospital(4, "示例仁爱医院", "仁爱医院", "3", "一级甲等", "示例市西城区新华路5号", "010-60000004", 1.0,
                "<p>民营医院，以口腔与皮肤专科见长。</p>",
                new String[] {"401", "口腔科", "龋齿、牙周病的治疗与口腔修复。",
                    "4011", "马超", "副主任医师", "4012", "朱琳", "主治医师"},
                new String[] {"402", "皮肤科", "湿疹、痤疮等皮肤病的诊治。",
                    "4021", "胡军", "主任医师", "4022", "郭婷", "主治医师"});

        s.notices.put("81F049D31AFD4B669BCB44384FE42E80", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>预约须知</title></head><body><h1>预约须知</h1>"
                + "<p>1. 可预约未来三天的门诊号，请提前预约。</p>"
                + "<p>2. 就诊当天请携带预约时使用的有效证件，到医院挂号窗口取号。</p>"
                + "<p>3. 如不能按时就诊，请在就诊日之前取消预约。</p></body></html>");

        // Each doctor, in the order above, has SchIds 6k+1..6k+6: days 1..3 from today, morning then afternoon.
        int schId = 1;
        for (Doctor d : s.doctors.values()) {
            for (int day = 1; day <= 3; day++) {
                for (int time = 1; time <= 2; time++) {
                    s.schedule(schId++, d, s.today.plusDays(day), time);
                }
            }
        }
        // Two past clinics, only for the ready account's done and missed bookings.
        s.schedule(schId++, s.doctors.get("1011"), s.today.minusDays(7), 1);
        s.schedule(schId, s.doctors.get("2011"), s.today.minusDays(3), 2);

        Account a = new Account();
        a.name = "张三";
        a.password = "123456";
        a.idType = '0';
        a.idNum = "110101199003070011";
        a.phone = "13800000000";
        a.email = "zhangsan@example.com";
        a.province = "北京市";
        a.city = "北京市";
        a.country = "东城区";
        a.keeps.add(new Keep(0, "1"));
        a.keeps.add(new Keep(1, "101"));
        a.keeps.add(new Keep(2, "1011"));
        s.accounts.add(a);

        s.book(a, s.schedules.get(3));                      // ResId 1: booked, unpaid
        s.book(a, s.schedules.get(15)).paid = 'Y';          // ResId 2: booked, paid
        s.cancel(s.book(a, s.schedules.get(30)));           // ResId 3: cancelled
        Booking done = s.book(a, s.schedules.get(97));      // ResId 4: done
        done.status = 3;
        done.paid = 'Y';
        s.book(a, s.schedules.get(98)).status = 4;          // ResId 5: missed
        s.book(a, s.schedules.get(2)).paid = 'Y';           // ResId 6: booked, paid, clinic stopped below

        s.schedules.get(2).status1 = 1;
        s.schedules.get(1).left = 0;
        s.schedules.get(7).left = 0;
        return s;
    }

    /** Each department array: DepId, DepName, Depintro, then DocId, DocName, DocJobTitle per doctor. */
    private void hospital(int id, String name, String shortName, String type, String level, String address,
            String tel, double fee, String intro, String[]... departmentRows) {
        Hospital h = new Hospital(id, name, shortName, type, level, address, tel, "http://www.hospital.example/",
                intro, fee);
        hospitals.put(id, h);
        for (String[] row : departmentRows) {
            Department dep = new Department(row[0], row[1], row[2], h);
            departments.put(dep.id, dep);
            for (int i = 3; i < row.length; i += 3) {
                String intro2 = row[i + 1] + "，" + row[i + 2] + "，擅长" + dep.name + "常见病的诊治。";
                doctors.put(row[i], new Doctor(row[i], row[i + 1], row[i + 2], intro2, dep));
            }
        }
    }

    private void schedule(int id, Doctor d, LocalDate date, int time) {
        double price = switch (d.title) {
            case "主任医师" -> 50.0;
            case "副主任医师" -> 30.0;
            case "主治医师" -> 15.0;
            default -> 10.0;
        };
        schedules.put(id, new Schedule(id, d, date, time, price, 10));
    }
}
