/*
 * Subclasses Gson's TypeToken so getType() returns List<Appointment>, letting fromJson build a
 * typed list.
 */
package cn.galteria.util;

import cn.galteria.domain.Appointment;

import java.util.List;

final class AppointmentListType extends com.google.gson.reflect.TypeToken<List<Appointment>> {
}
