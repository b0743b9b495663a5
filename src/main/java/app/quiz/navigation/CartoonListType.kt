/*
 * Gives Gson the full List<CartoonModel> type for deserializing cartoon lists.
 */
package app.quiz.navigation

import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.google.gson.reflect.TypeToken

class CartoonListType : TypeToken<List<CartoonModel>>()
