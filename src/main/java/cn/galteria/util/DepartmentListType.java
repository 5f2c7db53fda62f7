/*
 * Subclasses Gson's TypeToken so getType() returns List<Department>, letting fromJson build a
 * typed list.
 */
package cn.galteria.util;

import cn.galteria.domain.Department;

import java.util.List;

final class DepartmentListType extends com.google.gson.reflect.TypeToken<List<Department>> {
}
