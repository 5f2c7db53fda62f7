/*
 * Subclasses Gson's TypeToken so getType() returns List<Hospital>, letting fromJson build a typed
 * list.
 */
package cn.galteria.util;

import cn.galteria.domain.Hospital;

import java.util.List;

final class HospitalListType extends com.google.gson.reflect.TypeToken<List<Hospital>> {
}
