/*
 * Models a three-way state as a nullable Boolean, with null for neither choice.
 */
package br.com.gardania.redesabesp.common.enumeration

enum class CurtirEnum (var code:Boolean?) {

    CLEAN(null),
    GOSTEI(true),
    NAO_GOSTEI(false)

}
