/*
 * Holds a company's profile: address, links, logo, online job count, telephone and content pages
 * with their images. The id defaults to -1, the name to "" and the arrays to empty. Fields marked
 * @JvmField are plain Java fields without getters. telephone, latitude and longitude are not
 * marked, so Java reads them through accessors.
 */
package dk.obmenex.jobindex.data

class CompanyProfile {
    @JvmField
    var address: Address? = null
    @JvmField
    var careersite_url: String? = null
    @JvmField
    var home_url: String? = null
    @JvmField
    var logo_url: String? = null
    @JvmField
    var online_jobs = 0
    var telephone: String? = null
    @JvmField
    var pages: Array<Page?> = arrayOfNulls(0)
    @JvmField
    var id = -1
    @JvmField
    var name = ""

    class Page {
        @JvmField
        var html: String? = null
        @JvmField
        var images: Array<Image?> = arrayOfNulls(0)
        @JvmField
        var id: String? = null
        @JvmField
        var title: String? = null
    }

    class Image {
        @JvmField
        var image: String? = null
        @JvmField
        var thumb: String? = null
    }

    class Address {
        @JvmField
        var address: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
    }
}
