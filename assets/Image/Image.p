
Image1.png
format: RGBA8888
filter: Linear,Linear
repeat: none
BackGround-1-0
  rotate: false
  xy: 0, 0
  size: 800, 480
  orig: 800, 480
  offset: 0, 0
  index: -1
BackGround-3-0
  rotate: false
  xy: 0, 482
  size: 800, 480
  orig: 800, 480
  offset: 0, 0
  index: -1
Character-0-0
  rotate: false
  xy: 944, 482
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Select
  rotate: false
  xy: 802, 0
  size: 100, 100
  orig: 100, 100
  offset: 0, 0
  index: -1
Ship-0-0
  rotate: false
  xy: 802, 482
  size: 140, 100
  orig: 140, 100
  offset: 0, 0
  index: -1
Label-5-0
  rotate: false
  xy: 0, 964
  size: 500, 60
  orig: 500, 60
  offset: 0, 0
  index: -1
Label-5-1
  rotate: false
  xy: 502, 964
  size: 500, 60
  orig: 500, 60
  offset: 0, 0
  index: -1
Road-2-0
  rotate: false
  xy: 904, 0
  size: 100, 88
  orig: 100, 88
  offset: 0, 0
  index: -1

Image2.png
format: RGBA8888
filter: Linear,Linear
repeat: none
BackGround-5-0
  rotate: false
  xy: 0, 0
  size: 800, 480
  orig: 800, 480
  offset: 0, 0
  index: -1
Bottom-0-1
  rotate: false
  xy: 996, 644
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
Character-0-1
  rotate: false
  xy: 944, 0
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-2
  rotate: false
  xy: 504, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-3
  rotate: false
  xy: 586, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-4
  rotate: false
  xy: 668, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-5
  rotate: false
  xy: 750, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-6
  rotate: false
  xy: 832, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-7
  rotate: false
  xy: 914, 644
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-8
  rotate: false
  xy: 0, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-9
  rotate: false
  xy: 82, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-0-10
  rotate: false
  xy: 164, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-0
  rotate: false
  xy: 246, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-1
  rotate: false
  xy: 328, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-2
  rotate: false
  xy: 410, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-3
  rotate: false
  xy: 492, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-4
  rotate: false
  xy: 574, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-5
  rotate: false
  xy: 656, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-6
  rotate: false
  xy: 738, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-7
  rotate: false
  xy: 820, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-8
  rotate: false
  xy: 902, 734
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-9
  rotate: false
  xy: 0, 816
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Character-1-10
  rotate: false
  xy: 82, 816
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Ship-0-1
  rotate: false
  xy: 802, 0
  size: 140, 100
  orig: 140, 100
  offset: 0, 0
  index: -1
Ship-0-2
  rotate: false
  xy: 804, 482
  size: 140, 100
  orig: 140, 100
  offset: 0, 0
  index: -1
Ship-0-3
  rotate: false
  xy: 946, 482
  size: 70, 40
  orig: 70, 40
  offset: 0, 0
  index: -1
Ship-0-4
  rotate: false
  xy: 914, 816
  size: 70, 40
  orig: 70, 40
  offset: 0, 0
  index: -1
Ship-0-5
  rotate: false
  xy: 884, 898
  size: 70, 40
  orig: 70, 40
  offset: 0, 0
  index: -1
Label-2-1
  rotate: false
  xy: 0, 970
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-2
  rotate: false
  xy: 202, 970
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-3
  rotate: false
  xy: 404, 970
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-4
  rotate: false
  xy: 606, 970
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-5
  rotate: false
  xy: 808, 970
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-7-0
  rotate: false
  xy: 382, 898
  size: 500, 60
  orig: 500, 60
  offset: 0, 0
  index: -1
Label-6-0
  rotate: false
  xy: 164, 816
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Label-6-1
  rotate: false
  xy: 246, 816
  size: 80, 80
  orig: 80, 80
  offset: 0, 0
  index: -1
Start-0-0
  rotate: false
  xy: 0, 482
  size: 400, 160
  orig: 400, 160
  offset: 0, 0
  index: -1
Start-0-1
  rotate: false
  xy: 402, 482
  size: 400, 160
  orig: 400, 160
  offset: 0, 0
  index: -1
Button-StartGame-0
  rotate: false
  xy: 328, 816
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
Button-StartGame-1
  rotate: false
  xy: 530, 816
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
Button-ResetGame-0
  rotate: false
  xy: 732, 816
  size: 180, 60
  orig: 180, 60
  offset: 0, 0
  index: -1
Label-GameOver-0
  rotate: false
  xy: 0, 898
  size: 380, 70
  orig: 380, 70
  offset: 0, 0
  index: -1
Road-3-0
  rotate: false
  xy: 0, 644
  size: 200, 88
  orig: 200, 88
  offset: 0, 0
  index: -1
Road-4-0
  rotate: false
  xy: 202, 644
  size: 300, 88
  orig: 300, 88
  offset: 0, 0
  index: -1
Prop-0-0
  rotate: false
  xy: 984, 734
  size: 30, 30
  orig: 30, 30
  offset: 0, 0
  index: -1
Prop-0-1
  rotate: false
  xy: 986, 816
  size: 30, 30
  orig: 30, 30
  offset: 0, 0
  index: -1
Prop-1-0
  rotate: false
  xy: 956, 898
  size: 30, 30
  orig: 30, 30
  offset: 0, 0
  index: -1
Prop-1-1
  rotate: false
  xy: 988, 898
  size: 30, 30
  orig: 30, 30
  offset: 0, 0
  index: -1

Image3.png
format: RGBA8888
filter: Linear,Linear
repeat: none
BackGround-2-0
  rotate: false
  xy: 546, 62
  size: 160, 40
  orig: 160, 40
  offset: 0, 0
  index: -1
Bottom-0-0
  rotate: false
  xy: 0, 327
  size: 580, 16
  orig: 580, 16
  offset: 0, 0
  index: -1
Bottom-1-1
  rotate: false
  xy: 604, 292
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
Weapon-0-1
  rotate: false
  xy: 630, 292
  size: 24, 24
  orig: 24, 24
  offset: 0, 0
  index: -1
Ship-0-6
  rotate: false
  xy: 656, 292
  size: 30, 20
  orig: 30, 20
  offset: 0, 0
  index: -1
Ship-0-7
  rotate: false
  xy: 688, 292
  size: 30, 20
  orig: 30, 20
  offset: 0, 0
  index: -1
Ship-0-8
  rotate: false
  xy: 582, 327
  size: 140, 12
  orig: 140, 12
  offset: 0, 0
  index: -1
Label-2-0
  rotate: false
  xy: 708, 62
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-6
  rotate: false
  xy: 0, 124
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-7
  rotate: false
  xy: 202, 124
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-8
  rotate: false
  xy: 404, 124
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-9
  rotate: false
  xy: 606, 124
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-10
  rotate: false
  xy: 808, 124
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-11
  rotate: false
  xy: 0, 166
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-12
  rotate: false
  xy: 202, 166
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-13
  rotate: false
  xy: 404, 166
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-14
  rotate: false
  xy: 606, 166
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-15
  rotate: false
  xy: 808, 166
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-16
  rotate: false
  xy: 0, 208
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-17
  rotate: false
  xy: 202, 208
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-18
  rotate: false
  xy: 404, 208
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-19
  rotate: false
  xy: 606, 208
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-20
  rotate: false
  xy: 808, 208
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-21
  rotate: false
  xy: 0, 250
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-22
  rotate: false
  xy: 202, 250
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-23
  rotate: false
  xy: 404, 250
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-24
  rotate: false
  xy: 606, 250
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-2-25
  rotate: false
  xy: 808, 250
  size: 200, 40
  orig: 200, 40
  offset: 0, 0
  index: -1
Label-5-2
  rotate: false
  xy: 0, 0
  size: 500, 60
  orig: 500, 60
  offset: 0, 0
  index: -1
Label-5-3
  rotate: false
  xy: 502, 0
  size: 500, 60
  orig: 500, 60
  offset: 0, 0
  index: -1
Button-ResetGame-1
  rotate: false
  xy: 0, 62
  size: 180, 60
  orig: 180, 60
  offset: 0, 0
  index: -1
Button-GameDemo-0
  rotate: false
  xy: 182, 62
  size: 180, 60
  orig: 180, 60
  offset: 0, 0
  index: -1
Button-GameDemo-1
  rotate: false
  xy: 364, 62
  size: 180, 60
  orig: 180, 60
  offset: 0, 0
  index: -1
Road-0-0
  rotate: false
  xy: 0, 292
  size: 300, 33
  orig: 300, 33
  offset: 0, 0
  index: -1
Road-1-0
  rotate: false
  xy: 720, 292
  size: 200, 18
  orig: 200, 18
  offset: 0, 0
  index: -1
Road-5-0
  rotate: false
  xy: 302, 292
  size: 300, 30
  orig: 300, 30
  offset: 0, 0
  index: -1
Road-6-0
  rotate: false
  xy: 910, 62
  size: 100, 30
  orig: 100, 30
  offset: 0, 0
  index: -1
