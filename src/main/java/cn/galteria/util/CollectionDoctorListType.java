/*
 * Subclasses Gson's TypeToken so getType() returns List<CollectionDoctorInfo> for typed list
 * parsing.
 */
package cn.galteria.util;

import cn.galteria.domain.CollectionDoctorInfo;

import java.util.List;

final class CollectionDoctorListType extends
		com.google.gson.reflect.TypeToken<List<CollectionDoctorInfo>> {
}
