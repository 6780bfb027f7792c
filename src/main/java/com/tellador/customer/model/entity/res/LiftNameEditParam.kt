/*
 * Holds an editable teacher name and introduction, both defaulting to empty strings.
 */
package com.tellador.customer.model.entity.res

class LiftNameEditParam {

    /**
     * 老师
     */
    var teacherName: String=""

    var teacherIntro: String=""
}
