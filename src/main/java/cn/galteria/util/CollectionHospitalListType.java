/*
 * Subclasses Gson's TypeToken so getType() returns List<CollectionHospitalInfo> for typed list
 * parsing.
 */
package cn.galteria.util;

import cn.galteria.domain.CollectionHospitalInfo;

import java.util.List;

final class CollectionHospitalListType extends
		com.google.gson.reflect.TypeToken<List<CollectionHospitalInfo>> {
}
