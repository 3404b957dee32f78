/*
 * Carries the generic type List<UserModel> so that fastjson can deserialize into it.
 */
package com.valtavo.msdk.util;

import com.alibaba.fastjson.TypeReference;
import com.valtavo.msdk.model.UserModel;

import java.util.List;

final class UserListTypeReference extends TypeReference<List<UserModel>> {
}
