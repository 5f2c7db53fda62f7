/*
 * Subclasses Gson's TypeToken so getType() returns List<CollectionDepartmentInfo> for typed list
 * parsing.
 */
package cn.galteria.util;

import cn.galteria.domain.CollectionDepartmentInfo;

import java.util.List;

final class CollectionDepartmentListType extends
		com.google.gson.reflect.TypeToken<List<CollectionDepartmentInfo>> {
}
