/*
 * Groups a teacher id with address, education, institutions, name and intro, all optional.
 */
package com.tellador.customer.model.entity.res

class TeacherUpdateParam {
    var address: String? = null
    var education: String? = null
    var graduateInstitutions: String? = null
    var id: Int = 0
    var name: String? = null
    var teacherIntro: String? = null
}
